/**
 * Plain mutable record of thirteen integer character attributes, with no validation or derived
 * values.
 */
public final class Stats {

    public int health;
    public int speed;
    public int mana;
    public int defense;
    public int attack;
    public int magic;
    public int intellect;
    public int strength;
    public int stamina;
    public int agility;
    public int critical;
    public int evasion;
    public int luck;
    
}
