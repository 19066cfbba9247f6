package ru.selranex.beacons;

/**
 * A beacon's identity: UUID, major and minor, written as the lower-case "uuid:major:minor" key
 * that BeaconInfo.fullId uses.
 */
public class BeaconId {
    private final String mFullId;

    private BeaconId(String fullId) {
        mFullId = fullId;
    }

    /** Throws IllegalArgumentException unless the text is "uuid:major:minor" with numeric major and minor. */
    public static BeaconId fromString(String text) {
        String[] parts = text.split(":");
        if (parts.length != 3 || parts[0].isEmpty())
            throw new IllegalArgumentException("Not a beacon id: " + text);
        return new BeaconId(parts[0].toLowerCase() + ":" + Integer.parseInt(parts[1]) + ":" + Integer.parseInt(parts[2]));
    }

    @Override
    public String toString() {
        return mFullId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BeaconId && ((BeaconId) o).mFullId.equals(mFullId);
    }

    @Override
    public int hashCode() {
        return mFullId.hashCode();
    }
}
