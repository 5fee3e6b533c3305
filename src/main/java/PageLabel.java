/**
 * An item option's value plus the template that decides how it is rendered as text.
 */
public final class PageLabel {
	/**
	 * Number put in place of each "#" in the template; in the range forms it is also the upper end
	 * of the range.
	 */
	public int optionValue;
	public BookDescriptor optionTemplate;
	public byte kind;

	/**
	 * templateIndex indexes World.optionTemplates. The no-argument constructor leaves optionTemplate null,
	 * so it must be set before either text method is called.
	 */
	public PageLabel(int templateIndex, int value) {
		optionValue = value;
		optionTemplate = World.optionTemplates[templateIndex];
	}

	public PageLabel() {
	}

	/**
	 * Builds the label from the descriptor template; most descriptor types also
	 * get the range of values ending at the value appended.
	 */
	public final String textWithRange() {
		String label;
		// Picks a range width from the template type. The tests run outer to inner, so a type
		// matched by an earlier group is settled there. Type 0 and constants[3..9] take the else
		// branch at the bottom and use constants[27].
		if (isNonZero(optionTemplate.type) && notEqual(optionTemplate.type, constants[3]) && notEqual(optionTemplate.type, constants[4]) && notEqual(optionTemplate.type, constants[5])
				&& notEqual(optionTemplate.type, constants[6]) && notEqual(optionTemplate.type, constants[7]) && notEqual(optionTemplate.type, constants[8])
				&& notEqual(optionTemplate.type, constants[9])) {
			// Second group, constants[10..13] and constants[0], uses span constants[2]; the branch
			// is the else below.
			if (notEqual(optionTemplate.type, constants[10]) && notEqual(optionTemplate.type, constants[11]) && notEqual(optionTemplate.type, constants[12]) && notEqual(optionTemplate.type, constants[0])
					&& notEqual(optionTemplate.type, constants[13])) {
				// Third group, constants[2] and constants[14..25], uses span constants[17].
				// Anything not matched so far is either constants[26] or falls to plain text.
				if (notEqual(optionTemplate.type, constants[14]) && notEqual(optionTemplate.type, constants[15]) && notEqual(optionTemplate.type, constants[16]) && notEqual(optionTemplate.type, constants[17])
						&& notEqual(optionTemplate.type, constants[2]) && notEqual(optionTemplate.type, constants[18]) && notEqual(optionTemplate.type, constants[19]) && notEqual(optionTemplate.type, constants[20])
						&& notEqual(optionTemplate.type, constants[21]) && notEqual(optionTemplate.type, constants[22]) && notEqual(optionTemplate.type, constants[23]) && notEqual(optionTemplate.type, constants[24])
						&& notEqual(optionTemplate.type, constants[25])) {
					if (equal(optionTemplate.type, constants[26])) {
						// constants[15] is 3, so the range covers three values: optionValue 7
						// gives 7 - 3 + 1 = 5, and the suffix "(5-7)".
						int rangeStart = optionValue - constants[15] + constants[3];
						// The result is the filled template followed by a space and the bracketed
						// range, for example "... (5-7)".
						label = new StringBuffer().append(
								(StringUtil.replace(optionTemplate.template, "#", String.valueOf(optionValue))))
								.append(" (").append(rangeStart).append("-").append(optionValue).append(")")
								.toString();
						"".length();
						if (((0x75 ^ 0x25 ^ (0x69 ^ 0x6f)) & (72 + 70 - 33 + 89 ^ 60 + 102 - 72 + 54 ^ -" ".length())) != 0)
							return null;
					} else if (equal(optionTemplate.valueFormat, constants[0])) {
						String string = formatHundredths(optionValue);
						label = (StringUtil.replace(optionTemplate.template, "#", string));
						"".length();
						if (3 <= 0)
							return null;
					} else {
						label = StringUtil.replace(optionTemplate.template, "#", String.valueOf(optionValue));
						"".length();
						if ((0x1b ^ 0x1f) <= 2)
							return null;
					}
				} else {
					// Range of constants[17] values that ends at optionValue.
					int rangeStart = optionValue - constants[17] + constants[3];
					label = new StringBuffer().append(
							(StringUtil.replace(optionTemplate.template, "#", String.valueOf(optionValue))))
							.append(" (").append(rangeStart).append("-").append(optionValue).append(")")
							.toString();
					"".length();
					if ((0xe ^ 0xa) < (0xb4 ^ 0xb0))
						return null;
				}
			} else {
				// rangeStart = optionValue - span + 1, so the range holds span values ending at the value.
				// With span 10, optionValue 25 gives "(16-25)".
				int rangeStart = optionValue - constants[2] + constants[3];
				label = new StringBuffer().append(
						StringUtil.replace(optionTemplate.template, "#", String.valueOf(optionValue)))
						.append(" (").append(rangeStart).append("-").append(optionValue).append(")")
						.toString();
				"".length();
				if (1 <= 0)
					return null;
			}
		} else {
			// Type 0 lands here too, because isNonZero fails before any other type is tested.
			int rangeStart = optionValue - constants[27] + constants[3];
			label = new StringBuffer().append(
					(StringUtil.replace(optionTemplate.template, "#", String.valueOf(optionValue)))).append(
					" (").append(rangeStart).append("-").append(optionValue).append(")").toString();
		}
		return label;
	}

	/**
	 * This is the text textWithRange gives for types with no range: "#" replaced by the value, written
	 * as a decimal when valueFormat equals constants[0].
	 */
	public final String plainText() {
		if (equal(optionTemplate.valueFormat, constants[0])) {
			String string = formatHundredths(optionValue);
			return StringUtil.replace(optionTemplate.template, "#", string);
		}
		return (StringUtil.replace(optionTemplate.template, "#", String.valueOf(optionValue)));
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean equal(int i, int other) {
		return i == other;
	}

	private static boolean notEqual(int i, int other) {
		return i != other;
	}

	// Formats a value given in hundredths as a decimal without trailing zeros.
	private static String formatHundredths(int i) {
		// An exact multiple of constants[1] prints as a whole number, so for hundredths 300 gives
		// "3".
		if (isZero(i % constants[1]))
			return String.valueOf(i / constants[1]);
		// A remainder that is a multiple of constants[2] prints with one fractional digit, so 250
		// gives "2.5".
		if (isZero(i % constants[2]))
			return (new StringBuffer().append(i / constants[1]).append(".").append(i % constants[1] / constants[2]).toString());
		// Otherwise two digits are printed, the tens and then the units of the remainder: 205
		// gives "2." + "0" + "5" = "2.05".
		return (new StringBuffer().append(i / constants[1]).append(".").append(i % constants[1] / constants[2]).append(i % constants[2]).toString());
	}

	/**
	 * Shared by all instances and filled once by the static initializer; both text methods and
	 * formatHundredths read it.
	 */
	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[28];
		constants[0] = 0x2c ^ 0x52 ^ (0xd3 ^ 0xa4);
		constants[1] = 0x4e ^ 0x2a;
		constants[2] = 0x93 ^ 0x8a ^ (0xb8 ^ 0xab);
		constants[3] = " ".length();
		constants[4] = 0x61 ^ 0x74;
		constants[5] = 0xc8 ^ 0xa7 ^ (0x55 ^ 0x2c);
		constants[6] = 0x1f ^ 8;
		constants[7] = 0xda ^ 0xc2;
		constants[8] = 0x8b ^ 0xa1 ^ (0x60 ^ 0x53);
		constants[9] = 0x66 ^ 0x4e ^ (0xb5 ^ 0x87);
		constants[10] = 0x3e ^ 0x38;
		constants[11] = 0x1c ^ 2 ^ (0x4a ^ 0x53);
		constants[12] = 1 ^ 9;
		constants[13] = 0x48 ^ 0x5b;
		constants[14] = "  ".length();
		constants[15] = "   ".length();
		constants[16] = 0x42 ^ 0x46;
		constants[17] = 0x52 ^ 0x57;
		constants[18] = 0x55 ^ 0x1d ^ (0xcf ^ 0x8c);
		constants[19] = 45 + 168 - 168 + 156 ^ 113 + 60 - 43 + 67;
		constants[20] = 0xbf ^ 0xb2;
		constants[21] = 10 + 85 - -3 + 87 ^ 24 + 173 - 153 + 139;
		constants[22] = 0xa7 ^ 0xa8;
		constants[23] = 0x72 ^ 0x63;
		constants[24] = 0x2d ^ 0x3f;
		constants[25] = 0x1d ^ 9;
		constants[26] = 0xd ^ 0x1d;
		constants[27] = 0x1f ^ 0x2d;
	}
}
