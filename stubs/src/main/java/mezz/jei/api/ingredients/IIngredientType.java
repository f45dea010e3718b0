// Stand-in for JEI's IIngredientType, which cannot be fetched here.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
