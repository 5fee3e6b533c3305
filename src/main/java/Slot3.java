public final class Slot3 {
    public short classIcon;
    public int id;

    public String label;

    public Char memberChar;

    public boolean visible;

    public int index;

    public int group;

    public static void refreshMemberChars() {
        for (int i = 0; i < World.party.size(); i++) {
            Slot3 member = (Slot3) World.party.elementAt(i);

            // The local player's entry is skipped so it keeps pointing at the current character
            // set in the constructor, rather than whatever findCharById returns for that id.
            if (member.id != Char.getInstance().charId) {
                member.memberChar = World.findCharById(member.id);
            }
        }
    }

    public static void detachMemberChar(int accountId) {
        for (int i = 0; i < World.party.size(); i++) {
            Slot3 member = (Slot3) World.party.elementAt(i);

            if (member.id == accountId) {
                member.memberChar = null;
                // Only the first entry with this id is cleared; any later duplicate keeps its
                // memberChar.
                break;
            }
        }
    }

    private static boolean isEqual(final int leftOperand, final int rightOperand) {
        return leftOperand == rightOperand;
    }

    public Slot3(int accountId, byte classId, String label, boolean visible) {
        this.id = accountId;
        this.visible = visible;
        // A class outside 0 to 6 leaves classIcon at 0.
        switch (classId) {
            case 0:
                this.classIcon = (short) 647;
                break;
            case 1:
                this.classIcon = (short) 1182;
                break;
            case 2:
                this.classIcon = (short) 1181;
                break;
            case 3:
                this.classIcon = (short) 643;
                break;
            case 4:
                this.classIcon = (short) 645;
                break;
            case 5:
                this.classIcon = (short) 676;
                break;
            case 6:
                this.classIcon = (short) 1119;
                break;
            default:
                break;
        }

        this.label = label;

        // The local player's own entry points at the current character
        if (isEqual(accountId, Char.getInstance().charId)) {
            this.memberChar = Char.getInstance();
        } else {
            this.memberChar = World.findCharById(accountId);
        }
    }

    /**
     * This constructor sets no id or memberChar, so id stays 0 and memberChar stays null.
     */
    public Slot3(final byte classId, final int group, final String label, final int index) {
        switch (classId) {
            case 0:
                this.classIcon = (short) 647;
                break;
            case 1:
                this.classIcon = (short) 1182;
                break;
            case 2:
                this.classIcon = (short) 1181;
                break;
            case 3:
                this.classIcon = (short) 643;
                break;
            case 4:
                this.classIcon = (short) 645;
                break;
            case 5:
                this.classIcon = (short) 676;
                break;
            case 6:
                this.classIcon = (short) 1119;
                break;
            default:
                break;
        }
        this.label = label;
        this.group = group;
        this.index = index;
    }
}
