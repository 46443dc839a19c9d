// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location, whose fused
// provider runs in Google Play services): the wanted priority, interval and distance of updates.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final long IMPLICIT_MIN_UPDATE_INTERVAL = -1L;

    private final int priority;
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;
    private final float minUpdateDistanceMeters;

    private LocationRequest(Builder builder) {
        priority = builder.priority;
        intervalMillis = builder.intervalMillis;
        minUpdateIntervalMillis = builder.minUpdateIntervalMillis;
        minUpdateDistanceMeters = builder.minUpdateDistanceMeters;
    }

    public int getPriority() {
        return priority;
    }

    /** The fastest rate of updates; the interval itself when left implicit. */
    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis == IMPLICIT_MIN_UPDATE_INTERVAL ? intervalMillis : minUpdateIntervalMillis;
    }

    public float getMinUpdateDistanceMeters() {
        return minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long minUpdateIntervalMillis = IMPLICIT_MIN_UPDATE_INTERVAL;
        private float minUpdateDistanceMeters;

        /**
         * The priority and interval are stored unchecked in this stub, unlike
         * play-services-location, whose Builder throws IllegalArgumentException on an unknown
         * priority or a negative interval.
         */
        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            if (minUpdateIntervalMillis < 0 && minUpdateIntervalMillis != IMPLICIT_MIN_UPDATE_INTERVAL) {
                throw new IllegalArgumentException("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL");
            }
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float minUpdateDistanceMeters) {
            if (!(minUpdateDistanceMeters >= 0f)) {
                throw new IllegalArgumentException("minUpdateDistanceMeters must be greater than or equal to 0");
            }
            this.minUpdateDistanceMeters = minUpdateDistanceMeters;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
