/*
 * Defines a lite message with an int code, start and end times held as longs, a RecordMetadata
 * sub-message and a bit field. A default instance is built and registered when the class loads.
 * dynamicMethod answers generic requests by index, returning instances, a builder, a schema, the
 * default or a parser created once on first request.
 */
package app.protobuf;

public final class RecordMessage extends LiteMessage<RecordMessage, RecordMessage.RecordBuilder>
		implements LiteMessageOrBuilder {

	private static volatile MessageParser<RecordMessage> PARSER;

	private static final RecordMessage defaultInstance;

	static {
		defaultInstance = new RecordMessage();
		LiteMessage.registerDefault(RecordMessage.class, defaultInstance);
	}

	private int bitField;
	private int code;
	private long startTime;
	private long endTime;
	private RecordMetadata metadata;

	public static RecordMessage getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object dynamicMethod(
			final int jArg,
			final Object args,
			final Object values) {

		return switch (RecordSwitchMap.methods[jArg - 1]) {
			case 1 -> new RecordMessage();
			case 2 -> new RecordBuilder(null);
			// The schema's object array holds RecordCode.verifier() among its strings, and because
			// a new array is built each time, RecordCode is called each time this case runs.
			case 3 -> new RawSchema(
					defaultInstance,
					"",
					new Object[] {
							"",
							"",
							"",
							RecordCode.verifier(),
							"",
							""
					});

			case 4 -> defaultInstance;
			case 5 -> {
				// Lazily creates the shared parser.
				var parser = PARSER;
				if (parser == null) {
					synchronized (RecordMessage.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER = parser = new LiteMessage.DefaultInstanceParser<>(defaultInstance);
						}
					}
				}

				yield parser;
			}

			case 6 -> (byte) 1;
			case 7 -> null;
			default -> throw new UnsupportedOperationException();
		};
	}

	public static final class RecordBuilder
			extends LiteMessage.Builder<RecordMessage, RecordBuilder>
			implements LiteMessageOrBuilder {

		public RecordBuilder(final RecordSwitchMap unused) {
			// getDefaultInstance() returns the field set in the static block, so the builder can
			// only be seeded once the class has finished loading.
			super(getDefaultInstance());
		}
	}
}
