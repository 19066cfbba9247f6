package proto.mtt;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MttResponseProto$MttResponse extends
    GeneratedMessageLite<
        MttResponseProto$MttResponse, MttResponseProto$MttResponse.Builder> implements
    MessageLiteOrBuilder {
  private MttResponseProto$MttResponse() {
  }
  private int messageTypeCase_ = 0;
  private Object messageType_;
  public enum MessageTypeCase {
    DECODER_RESULT_FIELD(1),
    ERROR_RESPONSE(2),
    MESSAGETYPE_NOT_SET(0);
    private final int value;
    private MessageTypeCase(int value) {
      this.value = value;
    }

    public static MessageTypeCase forNumber(int value) {
      switch (value) {
        case 1: return DECODER_RESULT_FIELD;
        case 2: return ERROR_RESPONSE;
        case 0: return MESSAGETYPE_NOT_SET;
        default: return null;
      }
    }
  };

  public MessageTypeCase
      getMessageTypeCase() {
    return MessageTypeCase.forNumber(
        messageTypeCase_);
  }

  private void clearMessageType() {
    messageTypeCase_ = 0;
    messageType_ = null;
  }

  public static final int DECODER_RESULT_FIELD_FIELD_NUMBER = 1;
  public boolean hasDecoderResultField() {
    return messageTypeCase_ == 1;
  }
  public MttDecoderResultProto$MttDecoderResult getDecoderResultField() {
    if (messageTypeCase_ == 1) {
       return (MttDecoderResultProto$MttDecoderResult) messageType_;
    }
    return MttDecoderResultProto$MttDecoderResult.getDefaultInstance();
  }
  private void setDecoderResultField(MttDecoderResultProto$MttDecoderResult value) {
    value.getClass();
  messageType_ = value;
    messageTypeCase_ = 1;
  }
  private void mergeDecoderResultField(MttDecoderResultProto$MttDecoderResult value) {
    value.getClass();
  if (messageTypeCase_ == 1 &&
      messageType_ != MttDecoderResultProto$MttDecoderResult.getDefaultInstance()) {
    messageType_ = MttDecoderResultProto$MttDecoderResult.newBuilder((MttDecoderResultProto$MttDecoderResult) messageType_)
        .mergeFrom(value).buildPartial();
  } else {
    messageType_ = value;
  }
    messageTypeCase_ = 1;
  }
  private void clearDecoderResultField() {
    if (messageTypeCase_ == 1) {
      messageTypeCase_ = 0;
      messageType_ = null;
    }
  }

  public static final int ERROR_RESPONSE_FIELD_NUMBER = 2;
  public boolean hasErrorResponse() {
    return messageTypeCase_ == 2;
  }
  public MttErrorResponseProto$MttErrorResponse getErrorResponse() {
    if (messageTypeCase_ == 2) {
       return (MttErrorResponseProto$MttErrorResponse) messageType_;
    }
    return MttErrorResponseProto$MttErrorResponse.getDefaultInstance();
  }
  private void setErrorResponse(MttErrorResponseProto$MttErrorResponse value) {
    value.getClass();
  messageType_ = value;
    messageTypeCase_ = 2;
  }
  private void mergeErrorResponse(MttErrorResponseProto$MttErrorResponse value) {
    value.getClass();
  if (messageTypeCase_ == 2 &&
      messageType_ != MttErrorResponseProto$MttErrorResponse.getDefaultInstance()) {
    messageType_ = MttErrorResponseProto$MttErrorResponse.newBuilder((MttErrorResponseProto$MttErrorResponse) messageType_)
        .mergeFrom(value).buildPartial();
  } else {
    messageType_ = value;
  }
    messageTypeCase_ = 2;
  }
  private void clearErrorResponse() {
    if (messageTypeCase_ == 2) {
      messageTypeCase_ = 0;
      messageType_ = null;
    }
  }

  public static MttResponseProto$MttResponse parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static MttResponseProto$MttResponse parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MttResponseProto$MttResponse parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static MttResponseProto$MttResponse parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MttResponseProto$MttResponse parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static MttResponseProto$MttResponse parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static MttResponseProto$MttResponse parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static MttResponseProto$MttResponse parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MttResponseProto$MttResponse parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static MttResponseProto$MttResponse parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static MttResponseProto$MttResponse parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static MttResponseProto$MttResponse parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(MttResponseProto$MttResponse prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          MttResponseProto$MttResponse, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MttResponseProto$MttResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "messageType_",
          "messageTypeCase_",
          MttDecoderResultProto$MttDecoderResult.class,
          MttErrorResponseProto$MttErrorResponse.class,
        };
        // Encoded field layout for the lite runtime: a oneof with two message fields
        String info =
            "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<" +
            "\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<MttResponseProto$MttResponse> parser = PARSER;
        if (parser == null) {
          synchronized (MttResponseProto$MttResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<MttResponseProto$MttResponse>(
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


  private static final MttResponseProto$MttResponse DEFAULT_INSTANCE;
  static {
    MttResponseProto$MttResponse defaultInstance = new MttResponseProto$MttResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      MttResponseProto$MttResponse.class, defaultInstance);
  }

  public static MttResponseProto$MttResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<MttResponseProto$MttResponse> PARSER;

  public static Parser<MttResponseProto$MttResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
