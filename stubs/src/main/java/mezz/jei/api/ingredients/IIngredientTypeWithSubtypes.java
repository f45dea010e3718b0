// Stand-in for JEI's IIngredientTypeWithSubtypes, which cannot be fetched here.
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {
    Class<? extends B> getIngredientBaseClass();
}
