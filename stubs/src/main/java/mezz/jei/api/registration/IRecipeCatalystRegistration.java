// Stand-in for JEI's IRecipeCatalystRegistration, which cannot be fetched here; used only as a parameter type.
package mezz.jei.api.registration;

public interface IRecipeCatalystRegistration {
}
