/*
 * Defines the fixed set of keyboard keys and key combinations as shared static constants, each
 * KeyboardKey pairing a numeric key code with a display label. Building a KeyboardKey registers it
 * in Keyboard.validKeys, so every KeyboardKey constant here is registered when this class
 * initialises. The numeric code is the index a key uses into Keyboard.key to read its press, held
 * and release state, so constants sharing a code, such as RETURN and ENTER, report identical
 * state. Composites pair two modifier keys with an optional main key and are also collected in the
 * composites array.
 */
package quaneza.core.io;

import quaneza.core.datastructures.List;

/**
 * Keyboard Constants
 * 
 * Shared keyboard key and key-composite definitions
 */
class KeyboardConstants 
{
	static List<KeyboardKey> validKeys = new List<KeyboardKey>();
	
	/*Special Input Functions*/
	public static final GenericInputState WINDOW_CLOSE 	= new GenericInputState("Close Window",-1);
	/**
	 * WINDOW_CLOSE and ANY are GenericInputState objects rather than KeyboardKey, so they take no
	 * key code slot, are not registered by the KeyboardKey constructor, and both carry -1.
	 */
	public static final GenericInputState ANY 			= new GenericInputState("Any Key",-1);
	
	/**Keyboard-Key Objects
	 *
	 *Keys are named for their labels*/
	public static final KeyboardKey NONE = new KeyboardKey(0,"");
	/*Math*/
		public static final KeyboardKey MINUS 	= new KeyboardKey(12,"-");
		public static final KeyboardKey ADD 	= new KeyboardKey(78,"+");
		/**
		 * MINUS (12) and SUBTRACT (74) share the label "-" but have different codes, so they read
		 * different key slots; a label alone does not identify a key.
		 */
		public static final KeyboardKey SUBTRACT= new KeyboardKey(74,"-");
		public static final KeyboardKey MULTIPLY= new KeyboardKey(55,"*");
		/**
		 * STAR repeats MULTIPLY's code 55, so both read Keyboard.key[55] and always agree.
		 */
		public static final KeyboardKey STAR 	= new KeyboardKey(55,"*");
		public static final KeyboardKey EQUALS 	= new KeyboardKey(13,"=");
		/**
		 * DIVIDE (181) and SLASH (53) share the label "/" but are separate keys.
		 */
		public static final KeyboardKey DIVIDE 	= new KeyboardKey(181,"/");
	/*Special Keys*/
		public static final KeyboardKey L_SHIFT		= new KeyboardKey(42,"L-Shift");
		public static final KeyboardKey R_SHIFT		= new KeyboardKey(54,"R-Shift");
		public static final KeyboardKey CAPSLOCK	= new KeyboardKey(58,"Caps Lock");
		public static final KeyboardKey TAB 		= new KeyboardKey(15,"Tab");
		public static final KeyboardKey INSERT 		= new KeyboardKey(210,"Insert");
		/**
		 * DELETE's 211 is the largest code defined here, so Keyboard.key needs at least 212 slots
		 * for every constant's state methods to index it.
		 */
		public static final KeyboardKey DELETE 		= new KeyboardKey(211,"Delete");
		public static final KeyboardKey BACKSPACE 	= new KeyboardKey(14,"Backspace");
		public static final KeyboardKey RETURN 		= new KeyboardKey(28,"Return");
		/**
		 * ENTER repeats RETURN's code 28 with a different label, so the two report the same state
		 * but print differently.
		 */
		public static final KeyboardKey ENTER 		= new KeyboardKey(28,"Enter");
		public static final KeyboardKey SPACE 		= new KeyboardKey(57,"Spacebar");
		public static final KeyboardKey ESCAPE 		= new KeyboardKey(1,"Escape");
		public static final KeyboardKey PAUSE 		= new KeyboardKey(197,"Pause");
		public static final KeyboardKey UNDERLINE 	= new KeyboardKey(147,"_");
	/*Punctuation*/
		public static final KeyboardKey PERIOD 		= new KeyboardKey(52,".");
		/**
		 * DOT, DECIMAL and POINT all read code 83, the numeric keypad decimal key. Every alias adds
		 * one more entry to the valid-key list.
		 */
		public static final KeyboardKey DOT 		= new KeyboardKey(83,".");
		public static final KeyboardKey DECIMAL 	= new KeyboardKey(83,".");
		public static final KeyboardKey POINT 		= new KeyboardKey(83,".");
		public static final KeyboardKey SLASH 		= new KeyboardKey(53,"/");
		public static final KeyboardKey BACKSLASH 	= new KeyboardKey(43,"\\");
		public static final KeyboardKey COMMA 		= new KeyboardKey(51,",");
		public static final KeyboardKey COLON 		= new KeyboardKey(146,":");
		public static final KeyboardKey SEMICOLON 	= new KeyboardKey(39,";");
	/*Brackets*/
		public static final KeyboardKey L_BRACKET 	= new KeyboardKey(26,"[");
		public static final KeyboardKey R_BRACKET 	= new KeyboardKey(27,"]");
	/*Modifier-Alternate Keys*/
		public static final KeyboardKey L_CTRL		= new KeyboardKey(29,"L-CTRL");
		public static final KeyboardKey R_CTRL		= new KeyboardKey(157,"R-CTRL");
		public static final KeyboardKey L_ALT 		= new KeyboardKey(56,"L-ALT");
		public static final KeyboardKey R_ALT		= new KeyboardKey(184,"R-ALT");
	/*Cursor Keys*/
		public static final KeyboardKey END			= new KeyboardKey(207,"End");
		public static final KeyboardKey HOME 		= new KeyboardKey(199,"Home");
		public static final KeyboardKey UP 			= new KeyboardKey(200,"Up");
		public static final KeyboardKey DOWN 		= new KeyboardKey(208,"Down");
		public static final KeyboardKey LEFT 		= new KeyboardKey(203,"Left");
		public static final KeyboardKey RIGHT 		= new KeyboardKey(205,"Right");
	/*F Keys*/
		public static final KeyboardKey F1 	= new KeyboardKey(59,"F1");
		public static final KeyboardKey F2	= new KeyboardKey(60,"F2");
		public static final KeyboardKey F3 	= new KeyboardKey(61,"F3");
		public static final KeyboardKey F4	= new KeyboardKey(62,"F4");
		public static final KeyboardKey F5 	= new KeyboardKey(63,"F5");
		public static final KeyboardKey F6	= new KeyboardKey(64,"F6");
		public static final KeyboardKey F7 	= new KeyboardKey(65,"F7");
		public static final KeyboardKey F8	= new KeyboardKey(66,"F8");
		public static final KeyboardKey F9	= new KeyboardKey(67,"F9");
		public static final KeyboardKey F10	= new KeyboardKey(68,"F10");
		/**
		 * F11 and F12 jump to 87 and 88, so F-key codes cannot be computed from F1: F1 plus 10
		 * gives 69, not 87.
		 */
		public static final KeyboardKey F11	= new KeyboardKey(87,"F11");
		public static final KeyboardKey F12	= new KeyboardKey(88,"F12");
	/*Number Keys*/
		public static final KeyboardKey KEY_0 = new KeyboardKey(11,"0");
		/**
		 * KEY_1 to KEY_9 run from 2 to 10 and KEY_0 follows at 11, so a digit d from 1 to 9 has
		 * code d + 1 while 0 breaks the pattern.
		 */
		public static final KeyboardKey KEY_1 = new KeyboardKey(2,"1");
		public static final KeyboardKey KEY_2 = new KeyboardKey(3,"2");
		public static final KeyboardKey KEY_3 = new KeyboardKey(4,"3");
		public static final KeyboardKey KEY_4 = new KeyboardKey(5,"4");
		public static final KeyboardKey KEY_5 = new KeyboardKey(6,"5");
		public static final KeyboardKey KEY_6 = new KeyboardKey(7,"6");
		public static final KeyboardKey KEY_7 = new KeyboardKey(8,"7");
		public static final KeyboardKey KEY_8 = new KeyboardKey(9,"8");
		public static final KeyboardKey KEY_9 = new KeyboardKey(10,"9");
	/*Alphabet Keys*/
		public static final KeyboardKey KEY_A = new KeyboardKey(30,"A");
		/**
		 * Letter codes are not in alphabetical order (A is 30, B is 48), so a letter's code cannot
		 * be derived by offset from KEY_A.
		 */
		public static final KeyboardKey KEY_B = new KeyboardKey(48,"B");
		public static final KeyboardKey KEY_C = new KeyboardKey(46,"C");
		public static final KeyboardKey KEY_D = new KeyboardKey(32,"D");
		public static final KeyboardKey KEY_E = new KeyboardKey(18,"E");
		public static final KeyboardKey KEY_F = new KeyboardKey(33,"F");
		public static final KeyboardKey KEY_G = new KeyboardKey(34,"G");
		public static final KeyboardKey KEY_H = new KeyboardKey(35,"H");
		public static final KeyboardKey KEY_I = new KeyboardKey(23,"I");
		public static final KeyboardKey KEY_J = new KeyboardKey(36,"J");
		public static final KeyboardKey KEY_K = new KeyboardKey(37,"K");
		public static final KeyboardKey KEY_L = new KeyboardKey(38,"L");
		public static final KeyboardKey KEY_M = new KeyboardKey(50,"M");
		public static final KeyboardKey KEY_N = new KeyboardKey(49,"N");
		public static final KeyboardKey KEY_O = new KeyboardKey(24,"O");
		public static final KeyboardKey KEY_P = new KeyboardKey(25,"P");
		public static final KeyboardKey KEY_Q = new KeyboardKey(16,"Q");
		public static final KeyboardKey KEY_R = new KeyboardKey(19,"R");
		public static final KeyboardKey KEY_S = new KeyboardKey(31,"S");
		public static final KeyboardKey KEY_T = new KeyboardKey(20,"T");
		public static final KeyboardKey KEY_U = new KeyboardKey(22,"U");
		public static final KeyboardKey KEY_V = new KeyboardKey(47,"V");
		public static final KeyboardKey KEY_W = new KeyboardKey(17,"W");
		public static final KeyboardKey KEY_X = new KeyboardKey(45,"X");
		public static final KeyboardKey KEY_Y = new KeyboardKey(21,"Y");
		public static final KeyboardKey KEY_Z = new KeyboardKey(44,"Z");
	
	/*Composites*/
	static KeyboardKeyComposite[] composites = new KeyboardKeyComposite[10];
	/**
	 * Each line stores the composite in the composites array and binds it to a constant in one
	 * assignment, so both refer to the same objects; the array has exactly 10 slots and indices 0
	 * to 9 are all used, so adding a composite means enlarging it.
	 */
	public static final KeyboardKeyComposite CTRL_L =  							composites[0] = new KeyboardKeyComposite(L_CTRL,R_CTRL,KEY_L);
	public static final KeyboardKeyComposite CTRL_U =  							composites[1] = new KeyboardKeyComposite(L_CTRL,R_CTRL,KEY_U);
	public static final KeyboardKeyComposite CTRL_X =  							composites[2] = new KeyboardKeyComposite(L_CTRL,R_CTRL,KEY_X);
	public static final KeyboardKeyComposite CTRL_Z =  							composites[3] = new KeyboardKeyComposite(L_CTRL,R_CTRL,KEY_Z);
	public static final KeyboardKeyComposite CTRL_C =  							composites[4] = new KeyboardKeyComposite(L_CTRL,R_CTRL,KEY_C);
	public static final KeyboardKeyComposite CTRL_V =  							composites[5] = new KeyboardKeyComposite(L_CTRL,R_CTRL,KEY_V);
	public static final KeyboardKeyComposite CTRL_A =  							composites[6] = new KeyboardKeyComposite(L_CTRL,R_CTRL,KEY_A);
	/**
	 * SHIFT_ENTER uses ENTER, code 28, so it also fires on the key named RETURN.
	 */
	public static final KeyboardKeyComposite SHIFT_ENTER =  					composites[7] = new KeyboardKeyComposite(L_SHIFT,R_SHIFT,ENTER);
	/**
	 * CTRL and SHIFT are built without a main key, so they report a press, hold or release of
	 * either side's key on its own.
	 */
	public static final KeyboardKeyComposite CTRL = 							composites[8] = new KeyboardKeyComposite(L_CTRL,R_CTRL);
	public static final KeyboardKeyComposite SHIFT = 							composites[9] = new KeyboardKeyComposite(L_SHIFT,R_SHIFT);
}
