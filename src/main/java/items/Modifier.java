package items;

public class Modifier {

	String name;
	/** Short description of the modifier's effects. **/
	String description;
	String formattedDescription; // description with spaces joined by '\1', except after commas and closing brackets
	int modApplierIndex = 0;

	/**
	 * ItemModifier finds entries by array position, so index should equal the entry's position in
	 * MODS.
	 */
	public Modifier(int index, String name, String description) {
		modApplierIndex = index;
		this.name = name;
		this.description = description;
		this.formattedDescription = descFormat(description);
	}

	public int getIndex() {
		return modApplierIndex;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return formattedDescription;
	}

	public String getSourceDescription() {
		return description;
	}
	
	/** Replaces spaces with '\1', keeping the spaces after commas and closing brackets. */
	private static String descFormat(String input) {
		input = input.replaceAll(", ", ",~");
		input = input.replaceAll("\\) ", "\\)~");
		input = input.replaceAll(" ", "\1");
		input = input.replaceAll(",~", ", ");
		input = input.replaceAll("\\)~", "\\) ");
		return input;
	}
}
