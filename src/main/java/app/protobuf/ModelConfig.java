/*
 * Defines a lite message with a type number, a ModelName and a nested ModelConfigOptions message,
 * and also defines that nested message type. Both classes follow one pattern. Each has a builder
 * seeded from its class's default instance and a dynamicMethod that turns a case-coded request
 * into an instance, builder, field table, default or parser. Each also has a static block that
 * creates and registers the default instance, and a volatile parser built on first demand. In the
 * nested class, the option fields are matched to strings in its field table.
 */
package app.protobuf;

public final class ModelConfig extends
        GeneratedMessageLite<ModelConfig, ModelConfig.ModelConfigBuilder> implements MessageLiteOrBuilder {

    private int bitField0;
    private int type_;
    private ModelName model_;
    private ModelConfigOptions options_;
    /**
     * The MethodToInvokeMap argument is ignored; the superclass receives the default instance as
     * the starting point.
     */
    public static final class ModelConfigBuilder extends
            GeneratedMessageLite.Builder<ModelConfig, ModelConfig.ModelConfigBuilder> implements
            MessageLiteOrBuilder {
        public ModelConfigBuilder(MethodToInvokeMap unused) {
            super(ModelConfig.getDefaultInstance());
        }
    }
    @Override
    public final Object dynamicMethod(
            int method,
            Object arg0, Object arg1) {
        // A method of 0 indexes -1 and throws ArrayIndexOutOfBoundsException before any case runs;
        // a mapped case outside 1 to 7 throws UnsupportedOperationException.
        switch (MethodToInvokeMap.CASES[method - 1]) {
            case 1: {
                return new ModelConfig();
            }
            case 2: {
                return new ModelConfigBuilder(null);
            }
            case 3: {
                // Four entries, read in order by RawMessageInfo together with the default
                // instance.
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                };
                ModelConfig modelRequest = DEFAULT_INSTANCE;
                return new RawMessageInfo(modelRequest, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // The second read under the lock stops a thread that waited on the lock from
                // replacing a parser another thread already stored.
                Parser<ModelConfig> parser =
                        ModelConfig.PARSER;
                if (parser == null) {
                    synchronized (ModelConfig.class) {
                        parser = ModelConfig.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceParser<ModelConfig>(DEFAULT_INSTANCE);
                            ModelConfig.PARSER =
                                    parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                // The same byte 1 for every instance.
                return Byte.valueOf((byte)1);
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
    
    /**
     * Assigned in the static block below; Java runs static initializers in text order, so a static
     * initializer placed above that block would see null here.
     */
    private static final ModelConfig DEFAULT_INSTANCE;
    static {
        ModelConfig defaultInstance = new ModelConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ModelConfig.class, defaultInstance);
    }

    public static ModelConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Has no initializer, so it stays null until the first parser request fills it.
     */
    private static volatile Parser<ModelConfig> PARSER;

    /**
     * Nested message with its own default instance, parser and builder; its static block runs when
     * this class initializes, separately from the outer class.
     */
    static public final class ModelConfigOptions extends
            GeneratedMessageLite<
                    ModelConfigOptions,
                    ModelConfigOptions.ModelConfigOptionsBuilder> implements
            MessageLiteOrBuilder {
        private int bitField0;
        private boolean enabled_;
        // Field names below are looked up by the strings in the message info.
        private int zzamy;
        private RequestDetails zzana;
        private ConfigSpec zzaod;
        private boolean zzank;
        static public final class ModelConfigOptionsBuilder extends
                GeneratedMessageLite.Builder<
                        ModelConfigOptions,
                        ModelConfigOptions.ModelConfigOptionsBuilder> implements
                MessageLiteOrBuilder {
            public ModelConfigOptionsBuilder(MethodToInvokeMap unused) {
                super(ModelConfigOptions.getDefaultInstance());
            }
        }
        @Override
        public final Object dynamicMethod(
                int method,
                Object arg0, Object arg1) {
            // Same dispatch as the outer class, but every case works on ModelConfigOptions and on
            // its own DEFAULT_INSTANCE and PARSER.
            switch (MethodToInvokeMap.CASES[method - 1]) {
                case 1: {
                    return new ModelConfigOptions();
                }
                case 2: {
                    return new ModelConfigOptionsBuilder(null);
                }
                case 3: {
                    // Policy.verifier() sits right after zzamy, the int field it checks, and the
                    // names run zzamy, zzank, zzana, zzaod; that order is set here, not by the
                    // order of the field declarations.
                    Object[] objects = {
                            "",
                            "zzamy",
                            Policy.verifier(),
                            "zzank",
                            "",
                            "zzana",
                            "zzaod",
                    };
                    ModelConfigOptions modelConfigOptions = DEFAULT_INSTANCE;
                    return new RawMessageInfo(modelConfigOptions, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    // Lazily built once; later calls return the stored parser without taking the
                    // lock.
                    Parser<ModelConfigOptions> parser =
                            ModelConfigOptions.PARSER;
                    if (parser == null) {
                        synchronized (ModelConfigOptions.class) {
                            parser = ModelConfigOptions.PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceParser<ModelConfigOptions>(DEFAULT_INSTANCE);
                                ModelConfigOptions.PARSER =
                                        parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6: {
                    return Byte.valueOf((byte)1);
                }
                case 7: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final ModelConfigOptions DEFAULT_INSTANCE;
        static {
            // Registered under ModelConfigOptions.class, separately from the outer message's
            // default.
            ModelConfigOptions defaultInstance = new ModelConfigOptions();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ModelConfigOptions.class, defaultInstance);
        }

        public static ModelConfigOptions getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        private static volatile Parser<ModelConfigOptions> PARSER;

    }

}
