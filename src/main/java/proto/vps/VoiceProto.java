package proto.vps;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VoiceProto {
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public interface VoiceOrBuilder extends
			com.google.protobuf.MessageLiteOrBuilder {

		com.google.protobuf.ByteString getData();

		@Override
		com.google.protobuf.MessageLite getDefaultInstanceForType();

		@Override
		boolean isInitialized();
	}

	/**
	 * <pre>
	 * 音频
	 * </pre>
	 *
	 * Protobuf type {@code proto.vps.Voice}
	 */
	public static final class Voice extends com.google.protobuf.GeneratedMessageLite<Voice, Voice.Builder>
			implements VoiceOrBuilder {
		private Voice() {
			data_ = com.google.protobuf.ByteString.EMPTY;
		}

		public static final int DATA_FIELD_NUMBER = 1;
		private com.google.protobuf.ByteString data_;

		/**
		 * <code>bytes data = 1;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getData() {
			return data_;
		}

		/**
		 * <code>bytes data = 1;</code>
		 */
		private void setData(com.google.protobuf.ByteString value) {
			value.getClass();

			data_ = value;
		}

		/**
		 * <code>bytes data = 1;</code>
		 */
		private void clearData() {

			data_ = getDefaultInstance().getData();
		}

		public static Voice parseFrom(ByteBuffer data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Voice parseFrom(
				ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Voice parseFrom(com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Voice parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Voice parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Voice parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static Voice parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Voice parseFrom(
				InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Voice parseDelimitedFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static Voice parseDelimitedFrom(
				InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
					extensionRegistry);
		}

		public static Voice parseFrom(com.google.protobuf.CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static Voice parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return (Builder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(Voice prototype) {
			return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
		}

		/**
		 * <pre>
		 * 音频
		 * </pre>
		 *
		 * Protobuf type {@code proto.vps.Voice}
		 */
		public static final class Builder
				extends com.google.protobuf.GeneratedMessageLite.Builder<Voice, Builder>
				implements VoiceOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			/**
			 * <code>bytes data = 1;</code>
			 */
			@Override
			public com.google.protobuf.ByteString getData() {
				return instance.getData();
			}

			/**
			 * <code>bytes data = 1;</code>
			 */
			public Builder setData(com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setData(value);
				return this;
			}

			/**
			 * <code>bytes data = 1;</code>
			 */
			public Builder clearData() {
				copyOnWrite();
				instance.clearData();
				return this;
			}
		}

		@Override
		@SuppressWarnings({ "unchecked", "fallthrough" })
		protected final Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new Voice();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[] {
							"data_"
					};
					String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					com.google.protobuf.Parser<Voice> parser = PARSER;
					if (parser == null) {
						synchronized (Voice.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Voice>(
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

		private static final Voice DEFAULT_INSTANCE;
		static {
			Voice defaultInstance = new Voice();
			DEFAULT_INSTANCE = defaultInstance;
			com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
					Voice.class, defaultInstance);
		}

		public static Voice getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<Voice> PARSER;

		public static com.google.protobuf.Parser<Voice> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	private VoiceProto() {
	}
}
