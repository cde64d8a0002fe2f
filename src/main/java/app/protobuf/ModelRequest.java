/*
 * Defines a lite message with a type number, a ModelName and a nested ModelRequestOptions message,
 * and also defines that nested type, whose fields are a flag, a policy number, RequestDetails and
 * RequestSpec. Both classes answer dynamicMethod with a case number from MethodToInvokeMap. Each
 * case yields a new instance, a builder, a RawMessageInfo field table, the registered default
 * instance, a parser created once under a class lock, the byte 1 or null. Each class creates and
 * registers its default in a static block when it initializes. The builder and parser depend on
 * that default.
 */
package app.protobuf;

public final class ModelRequest extends
        GeneratedMessageLite<ModelRequest, ModelRequest.ModelRequestBuilder> implements MessageLiteOrBuilder {
    private int bitField0;
    private int type_;
    private ModelName model_;
    private ModelRequestOptions options_;
    /**
     * Ignores its argument and seeds the builder with the default instance.
     */
    public static final class ModelRequestBuilder extends
            GeneratedMessageLite.Builder<ModelRequest, ModelRequest.ModelRequestBuilder> implements
            MessageLiteOrBuilder {
        public ModelRequestBuilder(MethodToInvokeMap unused) {
            super(ModelRequest.getDefaultInstance());
        }
    }
    @Override
    public final Object dynamicMethod(
            int method,
            Object arg0, Object arg1) {
        // Looks up MethodToInvokeMap.CASES at method - 1, so method must be at least 1; a mapped
        // case outside 1 to 7 throws UnsupportedOperationException.
        switch (MethodToInvokeMap.CASES[method - 1]) {
            case 1: {
                return new ModelRequest();
            }
            case 2: {
                return new ModelRequestBuilder(null);
            }
            case 3: {
                // Field table read in array order; RawMessageInfo receives it with the default
                // instance.
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                };
                ModelRequest modelRequest = DEFAULT_INSTANCE;
                return new RawMessageInfo(modelRequest, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked creation: the volatile field lets the fast path skip the lock,
                // and the recheck inside it keeps the parser to a single stored instance.
                Parser<ModelRequest> parser =
                        ModelRequest.PARSER;
                if (parser == null) {
                    synchronized (ModelRequest.class) {
                        parser = ModelRequest.PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceParser<ModelRequest>(DEFAULT_INSTANCE);
                            ModelRequest.PARSER =
                                    parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                // Constant byte 1, independent of field contents.
                return Byte.valueOf((byte)1);
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
    
    /**
     * Set once in the static block below, before any builder or parser can be handed out.
     */
    private static final ModelRequest DEFAULT_INSTANCE;
    static {
        ModelRequest defaultInstance = new ModelRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ModelRequest.class, defaultInstance);
    }

    public static ModelRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Stays null until the first parser request.
     */
    private static volatile Parser<ModelRequest> PARSER;

    /**
     * Nested message with its own default instance, parser and builder; its static state is
     * separate from the outer message.
     */
    static public final class ModelRequestOptions extends
            GeneratedMessageLite<
                    ModelRequestOptions,
                    ModelRequestOptions.ModelRequestOptionsBuilder> implements
            MessageLiteOrBuilder {
        private int bitField0;
        private boolean enabled_;
        private int policy_;
        private RequestDetails details_;
        private RequestSpec spec_;
        static public final class ModelRequestOptionsBuilder extends
                GeneratedMessageLite.Builder<
                        ModelRequestOptions,
                        ModelRequestOptions.ModelRequestOptionsBuilder> implements
                MessageLiteOrBuilder {
            public ModelRequestOptionsBuilder(MethodToInvokeMap unused) {
                super(ModelRequestOptions.getDefaultInstance());
            }
        }
        @Override
        public final Object dynamicMethod(
                int method,
                Object arg0, Object arg1) {
            // Same dispatch as the outer class, but every case returns ModelRequestOptions objects
            // and its own DEFAULT_INSTANCE and PARSER.
            switch (MethodToInvokeMap.CASES[method - 1]) {
                case 1: {
                    return new ModelRequestOptions();
                }
                case 2: {
                    return new ModelRequestOptionsBuilder(null);
                }
                case 3: {
                    // Six entries read in order; Policy.verifier() sits at position 2, so adding
                    // or removing an entry ahead of it changes which field it follows.
                    Object[] objects = {
                            "",
                            "",
                            Policy.verifier(),
                            "",
                            "",
                            "",
                    };
                    ModelRequestOptions modelOptions = DEFAULT_INSTANCE;
                    return new RawMessageInfo(modelOptions, "", objects);
                }
                case 4: {
                    return DEFAULT_INSTANCE;
                }
                case 5: {
                    // Created at most once; threads that lose the race read the stored parser
                    // under the lock.
                    Parser<ModelRequestOptions> parser =
                            ModelRequestOptions.PARSER;
                    if (parser == null) {
                        synchronized (ModelRequestOptions.class) {
                            parser = ModelRequestOptions.PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceParser<ModelRequestOptions>(DEFAULT_INSTANCE);
                                ModelRequestOptions.PARSER =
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
    
        private static final ModelRequestOptions DEFAULT_INSTANCE;
        static {
            // Registered under ModelRequestOptions.class so GeneratedMessageLite can find it by
            // class.
            ModelRequestOptions defaultInstance = new ModelRequestOptions();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ModelRequestOptions.class, defaultInstance);
        }
    
        public static ModelRequestOptions getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        private static volatile Parser<ModelRequestOptions> PARSER;
    
    }

}
