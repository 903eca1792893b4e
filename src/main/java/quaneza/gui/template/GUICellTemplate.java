/*
 * Declares an empty public class in the GUI template package, with no members.
 */
package quaneza.gui.template;

public class GUICellTemplate {
	
}
