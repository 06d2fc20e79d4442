/*
 * Builds a Gson whose int, long and double adapters read empty or "null" strings as zero and write
 * numbers back as JSON primitives. fromJson2 creates a fresh Gson with these adapters on each call
 * and parses the JSON into the requested class. Each adapter's deserialize first runs the
 * empty-string check and then the numeric read, and it turns a NumberFormatException into a
 * JsonSyntaxException.
 */
package com.velvevel.ixrivel.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 解析工具类
 */

public class GsonHelper {

    public static <T> T fromJson2(String json, Class<T> classOf) {
        // A new Gson is built on every call, so no parser instance is shared between calls.
        Gson gson = createGson();
        return gson.fromJson(json, classOf);
    }

    private static Gson createGson() {

        GsonBuilder gsonBuilder = new GsonBuilder();

        // Both the boxed and the primitive form are registered, so Integer and int fields, and
        // likewise Double/double and Long/long, go through the same lenient adapter.
        gsonBuilder.registerTypeAdapter(Integer.class, new IntegerAdapter());
        gsonBuilder.registerTypeAdapter(int.class, new IntegerAdapter());

        gsonBuilder.registerTypeAdapter(Double.class, new DoubleAdapter());
        gsonBuilder.registerTypeAdapter(double.class, new DoubleAdapter());

        gsonBuilder.registerTypeAdapter(Long.class, new LongAdapter());
        gsonBuilder.registerTypeAdapter(long.class, new LongAdapter());

        return gsonBuilder.create();
    }

    public static class LongAdapter implements JsonSerializer<Long>,JsonDeserializer<Long>{

        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeLong(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeLong(src, typeOfSrc, context);
        }

        public Long deserializeLong(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The value "" or the string "null" maps to 0L; if getAsString itself throws, as it
            // does for a JSON object, the check is skipped and getAsLong decides.
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null"))
                    return 0L;
            } catch (Exception ignored) {
            }

            try {
                // A quoted numeric string such as "42" parses to 42, while text such as "abc"
                // raises NumberFormatException, which is rethrown as JsonSyntaxException.
                return json.getAsLong();

            } catch (NumberFormatException e) {

                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement serializeLong(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class DoubleAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeDouble(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeDouble(src, typeOfSrc, context);
        }

        public Double deserializeDouble(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Same leniency as the long adapter: "" or "null" gives 0.0, and "2.5" gives 2.5.
                if (json.getAsString().equals("") || json.getAsString().equals("null"))
                    return 0.00;
            } catch (Exception ignored) {
            }

            try {
                // Unparsable text ends up as JsonSyntaxException rather than
                // NumberFormatException, so failures surface as Gson's own exception type.
                return json.getAsDouble();

            } catch (NumberFormatException e) {

                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement serializeDouble(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class IntegerAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeInteger(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeInteger(src, typeOfSrc, context);
        }

        public Integer deserializeInteger(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // "" or "null" gives 0, and a quoted "7" gives 7.
                if (json.getAsString().equals("")|| json.getAsString().equals("null"))
                    return 0;
            } catch (Exception ignored) {
            }

            try {
                // A string such as "3.5" fails integer parsing and is rethrown as
                // JsonSyntaxException.
                return json.getAsInt();

            } catch (NumberFormatException e) {

                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement serializeInteger(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }


}
