package ru.tordabex.mobile.core.assistantb2c.sdk.jsontype

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import java.lang.reflect.Type

/** The Jackson type of a response body type. */
fun Type.toJavaType(): JavaType = TypeFactory.defaultInstance().constructType(this)
