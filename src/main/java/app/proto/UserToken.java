package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.Objects;

public final class UserToken extends
    GeneratedMessageLite<
        UserToken, UserToken.Builder> implements
    MessageLiteOrBuilder {
  public static final int USERTOKEN_FIELD_NUMBER = 1;
  // <code>string UserToken = 1;</code>
  private String userToken_ = "";
  /**
   * <code>string UserToken = 1;</code>
   * @return The userToken.
   */
  public String getUserToken() {
    return userToken_;
  }
  
  /**
   * <code>string UserToken = 1;</code>
   * @param value The userToken to set.
   */
  public static void setUserToken(UserToken message,
      String value) {
    Objects.requireNonNull(value);

    message.userToken_ = value;
  }

  public static UserToken parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UserToken defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserToken();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "userToken_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UserToken> parser = PARSER;
        if (parser == null) {
          synchronized (UserToken.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<UserToken>(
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
        UserToken, UserToken.Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(defaultInstance());
    }

    public Builder setUserToken(String value) {
      copyOnWrite();
      UserToken.setUserToken(instance, value);
      return this;
    }
  }
  private static final UserToken DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UserToken();
    GeneratedMessageLite.registerDefaultInstance(
        UserToken.class, DEFAULT_INSTANCE);
  }

  private static volatile Parser<UserToken> PARSER;
  
  public static UserToken getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
