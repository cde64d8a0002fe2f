/*
 * Defines a lite protobuf message with integer fields, a float and a boolean, plus four enums that
 * each map the numbers 0 to 2 to constants. The runtime reaches the message through dynamicMethod.
 * That method creates instances and builders, and it hands back the schema array with the enum
 * verifiers, the shared default instance or a parser built on first request. DEFAULT_INSTANCE and
 * PARSER are static state shared by every caller, and the default must exist before registration
 * runs.
 */
package app.protobuf;

public final class FaceDetectorOptions extends GeneratedMessageLite<FaceDetectorOptions, FaceDetectorOptions.Builder> implements MessageLiteOrBuilder {
    /**
     * Created while the class initializes and before the static block below, so registration and
     * every dynamicMethod call see a non-null shared instance.
     */
    private static final FaceDetectorOptions DEFAULT_INSTANCE = new FaceDetectorOptions();
    /**
     * Volatile, so a parser published by one thread in dynamicMethod is seen fully built by
     * threads that skip the lock.
     */
    private static volatile Parser<FaceDetectorOptions> PARSER;
    private int bitField0 = 0;
    private int zzawe;
    private int contourMode;
    private int zzawd;
    private float zzawi;
    private int performanceMode;
    private boolean zzawh;

    static {
        // Static initializers run in source order, so this block must stay after the
        // DEFAULT_INSTANCE field; if it were moved above that field, null would be registered.
        GeneratedMessageLite.registerDefaultInstance(FaceDetectorOptions.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.GeneratedBuilder<FaceDetectorOptions, Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is never read, which is why dynamicMethod can pass null; the shared
         * default instance always goes to the base builder.
         */
        public Builder(DefaultConstructorMarker $constructor_marker) {
            super(FaceDetectorOptions.getDefaultInstance());
        }
    }

    /**
     * Each constant stores its number in value, which getNumber returns and forNumber matches.
     */
    public enum ClassificationMode implements EnumLite {
        UNKNOWN_CLASSIFICATIONS(0),
        NO_CLASSIFICATIONS(1),
        ALL_CLASSIFICATIONS(2);
        
        private static final EnumLiteMap<ClassificationMode> VALUE_MAP = new ClassificationModeMap();
        private final int value;

        private ClassificationMode(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Checks 0 and 1 first, then returns null for anything but 2. For example, 2 yields
         * ALL_CLASSIFICATIONS, while 3 or -1 yields null, so callers must handle null.
         */
        public static ClassificationMode forNumber(int value) {
            if (value == 0) {
                return UNKNOWN_CLASSIFICATIONS;
            }
            if (value == 1) {
                return NO_CLASSIFICATIONS;
            }
            if (value != 2) {
                return null;
            }
            return ALL_CLASSIFICATIONS;
        }

        public static Verifier internalGetVerifier() {
            return ClassificationModeVerifier.INSTANCE;
        }

        /**
         * Prints the class name, the hex identity hash, the number and the name, e.g. number=1
         * name=NO_CLASSIFICATIONS. The hash part changes between runs, so the text cannot serve as
         * a stable key.
         */
        public final String toString() {
            return "<" + getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
        }
    }

    public enum ContourMode implements EnumLite {
        UNKNOWN_CONTOURS(0),
        NO_CONTOURS(1),
        ALL_CONTOURS(2);
        
        private static final EnumLiteMap<ContourMode> VALUE_MAP = new ContourModeMap();
        private final int value;

        private ContourMode(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Same scheme as ClassificationMode.forNumber: 1 gives NO_CONTOURS, and any number outside
         * 0 to 2 gives null.
         */
        public static ContourMode forNumber(int value) {
            if (value == 0) {
                return UNKNOWN_CONTOURS;
            }
            if (value == 1) {
                return NO_CONTOURS;
            }
            if (value != 2) {
                return null;
            }
            return ALL_CONTOURS;
        }

        public static Verifier internalGetVerifier() {
            return ContourModeVerifier.INSTANCE;
        }

        public final String toString() {
            return "<" + getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
        }
    }

    public enum LandmarkMode implements EnumLite {
        UNKNOWN_LANDMARKS(0),
        NO_LANDMARKS(1),
        ALL_LANDMARKS(2);
        
        private static final EnumLiteMap<LandmarkMode> VALUE_MAP = new LandmarkModeMap();
        private final int value;

        private LandmarkMode(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Returns UNKNOWN_LANDMARKS for 0, NO_LANDMARKS for 1, ALL_LANDMARKS for 2 and null for
         * anything else, such as 5.
         */
        public static LandmarkMode forNumber(int value) {
            if (value == 0) {
                return UNKNOWN_LANDMARKS;
            }
            if (value == 1) {
                return NO_LANDMARKS;
            }
            if (value != 2) {
                return null;
            }
            return ALL_LANDMARKS;
        }

        public static Verifier internalGetVerifier() {
            return LandmarkModeVerifier.INSTANCE;
        }

        public final String toString() {
            return "<" + getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
        }
    }

    public enum PerformanceMode implements EnumLite {
        UNKNOWN_PERFORMANCE(0),
        FAST(1),
        ACCURATE(2);
        
        private static final EnumLiteMap<PerformanceMode> VALUE_MAP = new PerformanceModeMap();
        private final int value;

        private PerformanceMode(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Maps 1 to FAST and 2 to ACCURATE; numbers above 2 or below 0 give null.
         */
        public static PerformanceMode forNumber(int value) {
            if (value == 0) {
                return UNKNOWN_PERFORMANCE;
            }
            if (value == 1) {
                return FAST;
            }
            if (value != 2) {
                return null;
            }
            return ACCURATE;
        }

        public static Verifier internalGetVerifier() {
            return NoOpFactory.INSTANCE;
        }

        public final String toString() {
            return "<" + getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
        }
    }

    public static FaceDetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Dispatches on a method kind through SWITCH_MAP. A kind of 0, or one past the map's length,
     * throws ArrayIndexOutOfBoundsException before any case runs, and a mapped case outside 1 to 7
     * throws UnsupportedOperationException. No case reads arg0 or arg1.
     */
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // SWITCH_MAP turns the requested method kind into the case number below
        switch (DefaultConstructorMarker.SWITCH_MAP[method - 1]) {
            case 1:
                // Returns a new message with default field values on each call, distinct from
                // DEFAULT_INSTANCE.
                return new FaceDetectorOptions();
            case 2:
                return new Builder(null);
            case 3:
                // A fresh array is built on every call, with the four enum verifiers placed among
                // the field names, and passed to RawMessageInfo along with the default instance.
                Object[] objArr = new Object[]{"", "zzawd", LandmarkMode.internalGetVerifier(), "zzawe", ClassificationMode.internalGetVerifier(), "", PerformanceMode.internalGetVerifier(), "", ContourMode.internalGetVerifier(), "zzawh", "zzawi"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the unlocked read skips synchronization once the parser
                // exists, and the second read under the class lock stops two racing threads from
                // each creating and publishing a parser.
                Parser<FaceDetectorOptions> parser = PARSER;
                if (parser == null) {
                    Class cls = FaceDetectorOptions.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                byte b = (byte) 1;
                // Returns a boxed byte 1 whatever the message holds; Byte.valueOf returns a cached
                // object.
                return Byte.valueOf(b);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
