/*
 * Declares an empty class with no fields or methods.
 */
package garvevan.under_development;

public class SpecialAbilitySlots {
}
