package data;

/**
 * The muhurat type shown on the muhurat screen: 0 vivah, 1 gruha, 2 property, 3 vehicle.
 */
public class MuhuratType {
    /**
     * Static, so the chosen type lasts across screens for the life of the process.
     */
    public static int current;

    public static void setCurrent(int type) {
        current = type;
    }
}
