package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.Objects;

public final class StoreId extends
    GeneratedMessageLite<
        StoreId, StoreId.Builder> implements
    MessageLiteOrBuilder {
  public static final int STOREID_FIELD_NUMBER = 1;
  // <code>string StoreId = 1;</code>
  private String storeId_ = "";
  /**
   * <code>string StoreId = 1;</code>
   * @return The storeId.
   */
  public String getStoreId() {
    return storeId_;
  }
  /**
   * <code>string StoreId = 1;</code>
   * @param value The storeId to set.
   */
  public static void setStoreId(StoreId message,
      String value) {
    Objects.requireNonNull(value);

    message.storeId_ = value;
  }

  public static StoreId parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static StoreId defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StoreId();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "storeId_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<StoreId> parser = PARSER;
        if (parser == null) {
          synchronized (StoreId.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<StoreId>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        StoreId, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
    super(defaultInstance());
    }

    public Builder setStoreId(String value) {
      copyOnWrite();
      StoreId.setStoreId(instance, value);
      return this;
    }
  }
  private static final StoreId DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StoreId();
    GeneratedMessageLite.registerDefaultInstance(
        StoreId.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<StoreId> PARSER;
 
  public static StoreId getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
