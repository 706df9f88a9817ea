/*
 * Holds one Gson instance, configured once in a static block with lenient int and boolean readers,
 * integer-code enum adapters, second-based dates and a CDN URL rewriter, and the model-mapping
 * helpers parse and serialize through it. Request models become flat string maps by serializing
 * them to a JSON tree and turning each top-level value into text. The scanning enum adapters map
 * the JSON integer (or, for video definition, string) to the constant whose code matches and give
 * null when none does. They write the same code back on serialize, so values round-trip.
 */
package com.baijiayun.playback.util;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.network.model.LPShortResult;
import com.baijiayun.network.request.LPRequestModel;
import com.baijiayun.videoplayer.bean.CDNInfo;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class PBJsonUtils {
    private static final String TAG = "PBJsonUtils";

    /**
     * Shared by the model-mapping methods below; it is built in the static block, so the custom
     * adapters apply to every call made through it.
     */
    public static Gson gson;
    /**
     * Used only by the toJsonObject overloads to turn text back into a tree.
     */
    public static final JsonParser jsonParser;
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Both the primitive and boxed types are registered because Gson looks adapters up by
        // exact type, so a boolean field and a Boolean field would otherwise be read differently.
        gsonBuilder.registerTypeAdapter(boolean.class, new LPBooleanDeserializer());
        gsonBuilder.registerTypeAdapter(Boolean.class, new LPBooleanDeserializer());
        gsonBuilder.registerTypeAdapter(int.class, new LPIntegerDeserializer());
        gsonBuilder.registerTypeAdapter(Integer.class, new LPIntegerDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.LPEndType.class, new LPEndTypeDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.LPSpeakState.class, new LPSpeakStateDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.LPUserState.class, new LPUserStateDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.LPUserType.class, new LPUserTypeDeserializer());
        // LPRoomType is read by the adapter named LPClassTypeDeserializer.
        gsonBuilder.registerTypeAdapter(LPConstants.LPRoomType.class, new LPClassTypeDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.LPMediaType.class, new LPMediaTypeDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.LPLinkType.class, new LPLinkTypeDeserializer());
        // Dates travel as whole seconds since the epoch, not milliseconds.
        gsonBuilder.registerTypeAdapter(Date.class, new LPDateDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.VideoDefinition.class, new LPVideoDefinitionTypeAdapter());
        // CDNInfo goes through the enc_url rewrite before normal field binding.
        gsonBuilder.registerTypeAdapter(CDNInfo.class, new CDNEncUrlDeserializer());
        gsonBuilder.registerTypeAdapter(LPConstants.LPPosition.class, new LPPositionDeserializer());
        // Built only after every registration; adapters added to the builder later would not reach
        // this instance.
        gson = gsonBuilder.create();
        jsonParser = new JsonParser();
    }

    /**
     * 将请求实例对象转换为字符串参数Map
     * @param model 请求实例
     * @return 参数Map
     */
    public static <T extends LPRequestModel> Map<String, String> convertRequestJsonToMap(T model) {
        // The model is serialized with the shared gson, so registered serializers such as enum
        // codes and second-based dates shape the map values; fields that are null are dropped by
        // Gson's default and so never appear as keys.
        JsonElement jsonTree = gson.toJsonTree(model, new TypeToken<T>(){}.getType());
        // The tree goes through toJsonObject(Object), which writes it back to text and reparses
        // it; a model that does not serialize to a JSON object makes getAsJsonObject throw.
        JsonObject treeAsJsonObject = toJsonObject(jsonTree);
        // Sized to the top-level field count, since one entry is put per field.
        Map<String, String> paramsMap = new HashMap<>(treeAsJsonObject.size());
        Set<Map.Entry<String, JsonElement>> entries = treeAsJsonObject.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> element = iterator.next();
            String key = element.getKey();
            JsonElement value = element.getValue();
            // Only JsonPrimitive strings (isString()) are read through getAsString(); everything else, including nested
            // objects, uses toString().
            String realValueString = value instanceof JsonPrimitive
                    ? (((JsonPrimitive) value).isString() ? value.getAsString() : value.toString())
                    : value.toString();
            // Example: a string field abc maps to abc without quotes, a number 5 to "5", true to
            // "true", and a nested object {"a":1} to its compact JSON text {"a":1}.
            paramsMap.put(key, String.valueOf(realValueString));
        }
        return paramsMap;
    }

    /**
     * 读取Json文件转成Json str
     *
     * @param baseDataFile
     */
    public static String getJsonFileAsString(File baseDataFile) {
        // A null file yields an empty string instead of an exception.
        if (baseDataFile == null)
            return "";

        StringBuilder jsonStr = new StringBuilder();

        // Reads as UTF-8 line by line; nextLine drops line terminators, so lines are joined with
        // nothing between them, which JSON parsing tolerates since line breaks are only whitespace
        // there. If the file is missing, the trace is printed and an empty string is returned.
        try (Scanner scanner = new Scanner(baseDataFile, "utf-8")) {
            while (scanner.hasNextLine()) {
                jsonStr.append(scanner.nextLine());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * 判断json字段是否为空值
     * @param json JsonObject
     * @param key  json key
     */
    public static boolean isJsonNull(JsonObject json, String key) {
        // True only when the key is present and explicitly set to JSON null; an absent key gives
        // false. The object itself must not be null.
        if (json.get(key) != null) {
            return json.get(key).isJsonNull();
        } else {
            return false;
        }
    }

    /********************************** json对象和java model mapping *************************************/

    /**
     * 将json对象转换为不同的类实例
     *
     * @param json     json对象
     * @param classOfT 目标类
     * @return 目标类实例
     */
    public static <T> T parseJsonObject(JsonObject json, Class<T> classOfT) {
        // Uses the shared gson, so the lenient int and boolean readers and the enum adapters apply
        // to the result's fields.
        return gson.fromJson(json, classOfT);
    }


    /**
     * 将json字符串转换为不同的类实例
     *
     * @param json        json字符串
     * @param targetClazz 目标类
     * @param <T>         范型
     * @return 目标类实例
     */
    public static <T> T parseString(String json, Class<T> targetClazz) {
        return gson.fromJson(json, targetClazz);
    }

    /**
     * 将json字符串转换为不同的类实例,适用于泛型
     */
    public static <T> T parseString(String json, Type type) {
        try {
            // A null string or type returns null without parsing; malformed text is logged along
            // with the offending JSON and the same exception is rethrown to the caller.
            return (json == null || type == null) ? null : gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "catch exception when format json str:" + json);
            throw e;
        }
    }

    /**
     * convert Object to JsonObject
     *
     * @param object
     * @return
     */
    public static JsonObject toJsonObject(Object object) {
        // Round-trips through text: serializes with the shared gson and parses the result, so the
        // tree reflects the custom serializers.
        return jsonParser.parse(toString(object)).getAsJsonObject();
    }

    /**
     * @param src json对象
     * @return json字符串
     */
    public static String toString(Object src) {
        // Null becomes an empty string rather than the text null.
        return src == null ? "" : gson.toJson(src);
    }

    /**
     * Chosen over the Object overload whenever the argument's static type is String, so a string
     * is parsed as JSON text instead of being serialized as a JSON string literal.
     */
    public static JsonObject toJsonObject(String jsonBodyString) {
        return jsonParser.parse(jsonBodyString).getAsJsonObject();
    }







    /********************************** json对象和java model mapping *************************************/







    /********************************* 枚举类的json解析 *******************************/

    /**
     * LPConstants.LPEndType的json解析器
     */
    public static class LPEndTypeDeserializer implements JsonDeserializer<LPConstants.LPEndType>, JsonSerializer<LPConstants.LPEndType> {
        /**
         * Private constructor: instances are created only inside PBJsonUtils, in the static block.
         */
        private LPEndTypeDeserializer() {
        }

        @Override
        public LPConstants.LPEndType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Decoding of the integer code is left to LPEndType.from; a non-numeric value makes
            // getAsInt throw.
            return LPConstants.LPEndType.from(json.getAsInt());
        }

        @Override
        public JsonElement serialize(LPConstants.LPEndType src, Type typeOfT, JsonSerializationContext context) {
            // Writes the same integer code that deserialize reads, so values round-trip.
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * LPConstants.LPSpeakState的json解析器
     */
    public static class LPSpeakStateDeserializer implements JsonDeserializer<LPConstants.LPSpeakState>, JsonSerializer<LPConstants.LPSpeakState> {
        private LPSpeakStateDeserializer() {
        }

        @Override
        public LPConstants.LPSpeakState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Linear scan of the constants comparing integer codes; the first match wins and an
            // unknown code yields null rather than an error. A non-numeric value throws from
            // getAsInt.
            for (LPConstants.LPSpeakState state : LPConstants.LPSpeakState.values()) {
                if (json.getAsInt() == state.getType()) {
                    return state;
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(LPConstants.LPSpeakState src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * LPConstants.LPUserState的json解析器
     */
    public static class LPUserStateDeserializer implements JsonDeserializer<LPConstants.LPUserState>, JsonSerializer<LPConstants.LPUserState> {
        private LPUserStateDeserializer() {
        }

        @Override
        public LPConstants.LPUserState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Same code-matching scan as the speak-state adapter; an unknown code gives null.
            for (LPConstants.LPUserState state : LPConstants.LPUserState.values()) {
                if (json.getAsInt() == state.getType()) {
                    return state;
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(LPConstants.LPUserState src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * LPConstants.LPUserType的json解析器
     */
    public static class LPUserTypeDeserializer implements JsonDeserializer<LPConstants.LPUserType>, JsonSerializer<LPConstants.LPUserType> {
        private LPUserTypeDeserializer() {
        }

        @Override
        public LPConstants.LPUserType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Unknown user type codes yield null.
            for (LPConstants.LPUserType type : LPConstants.LPUserType.values()) {
                if (json.getAsInt() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(LPConstants.LPUserType src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * LPConstants.LPRoomType的json解析器
     */
    public static class LPClassTypeDeserializer implements JsonDeserializer<LPConstants.LPRoomType>, JsonSerializer<LPConstants.LPRoomType> {
        private LPClassTypeDeserializer() {
        }

        @Override
        public LPConstants.LPRoomType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Unknown room type codes become null.
            for (LPConstants.LPRoomType type : LPConstants.LPRoomType.values()) {
                if (json.getAsInt() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(LPConstants.LPRoomType src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * LPConstants.LPMediaType的json解析器
     */
    public static class LPMediaTypeDeserializer implements JsonDeserializer<LPConstants.LPMediaType>, JsonSerializer<LPConstants.LPMediaType> {
        private LPMediaTypeDeserializer() {
        }

        @Override
        public LPConstants.LPMediaType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Unknown media type codes become null.
            for (LPConstants.LPMediaType type : LPConstants.LPMediaType.values()) {
                if (json.getAsInt() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(LPConstants.LPMediaType src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * LPConstants.LPLinkType的json解析器
     */
    public static class LPLinkTypeDeserializer implements JsonDeserializer<LPConstants.LPLinkType>, JsonSerializer<LPConstants.LPLinkType> {
        private LPLinkTypeDeserializer() {
        }

        @Override
        public LPConstants.LPLinkType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Unknown link type codes become null.
            for (LPConstants.LPLinkType type : LPConstants.LPLinkType.values()) {
                if (json.getAsInt() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(LPConstants.LPLinkType src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * Date的json解析器
     */
    public static class LPDateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {
        private LPDateDeserializer() {
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The JSON value is seconds; multiplying by 1000 gives the milliseconds Date expects,
            // e.g. 90 becomes 90000 ms.
            long timeStampInSecond = json.getAsLong();
            return new Date(timeStampInSecond * 1000);
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfT, JsonSerializationContext context) {
            // Integer division truncates sub-second precision: 1999 ms is written as 1, so a
            // serialized Date loses its milliseconds on the way back.
            long timeStampInSecond = src.getTime() / 1000;
            return new JsonPrimitive(timeStampInSecond);
        }
    }

    /**
     * Registered for both int and Integer, so every integer field in mapped models goes through
     * this lenient reader.
     */
    public static class LPIntegerDeserializer implements JsonDeserializer<Integer> {
        private LPIntegerDeserializer() {
        }

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            int value;
            try {
                // A number or numeric string is read directly, e.g. 7 or "7" gives 7.
                value = json.getAsInt();
            } catch (Exception e) {//防止出现布尔
                try {
                    // Non-numeric input falls back to its boolean reading: boolean true or the
                    // string true in any letter case gives 1, while false and other strings give
                    // 0.
                    value = json.getAsBoolean() ? 1 : 0;
                } catch (Exception e1) {
                    // Values that cannot be read either way, such as an object, end as 0 after the
                    // trace is printed.
                    value = 0;
                    e1.printStackTrace();
                }
            }
            return value;
        }
    }

    /**
     * Registered for boolean and Boolean; accepts both JSON booleans and integer flags.
     */
    public static class LPBooleanDeserializer implements JsonDeserializer<Boolean> {
        private LPBooleanDeserializer() {
        }

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            boolean value;
            try {
                JsonPrimitive asJsonPrimitive = json.getAsJsonPrimitive();

                // A JSON boolean is taken as is; otherwise the value is read as an integer and any
                // non-zero number is true, e.g. 0 gives false, 2 gives true and the string "1"
                // gives true.
                value = asJsonPrimitive.isBoolean() ? asJsonPrimitive.getAsBoolean()
                        : asJsonPrimitive.getAsInt() != 0;
            } catch (Exception e) {
                // Anything that is not a primitive or cannot be read as a boolean or integer falls
                // through to false.
                value = false;//防止为null
            }
            return value;
        }

    }

    /**
     * Video definitions are keyed by a string code instead of an integer; unknown strings
     * deserialize to null.
     */
    public static class LPVideoDefinitionTypeAdapter implements JsonDeserializer<LPConstants.VideoDefinition>, JsonSerializer<LPConstants.VideoDefinition> {

        @Override
        public LPConstants.VideoDefinition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            for (LPConstants.VideoDefinition definition : LPConstants.VideoDefinition.values()) {
                if (definition.getType().equals(json.getAsString())) {
                    return definition;
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(LPConstants.VideoDefinition src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getType());
        }
    }

    /**
     * Builds an LPShortResult from the code, msg and data keys, keeping data as the raw JSON
     * element.
     */
    public static class LPShortResultDeserializer implements JsonDeserializer<LPShortResult> {
        private LPShortResultDeserializer() {
        }

        @Override
        @SuppressWarnings("rawtypes")
        public LPShortResult deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {

            JsonObject obj = json.getAsJsonObject();
            LPShortResult result = new LPShortResult();
            // code and msg must be present: a missing one makes get return null and the chained
            // getAs call throw, while a missing data only leaves data null.
            result.errNo = obj.get("code").getAsInt();
            result.message = obj.get("msg").getAsString();
            result.data = obj.get("data");
            return result;
        }
    }

    public static class CDNEncUrlDeserializer implements JsonDeserializer<CDNInfo> {

        /**
         * A plain Gson rather than the shared one: the shared instance has this deserializer
         * registered for CDNInfo, so using it here would recurse. As a result the lenient int and
         * boolean readers do not apply to CDNInfo fields.
         */
        public final Gson gson = new Gson();

        private CDNEncUrlDeserializer() {
        }

        @Override
        public CDNInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();

            // When enc_url is present it wins: any plain url is dropped and replaced by the
            // decoded enc_url, so the bound object carries the decoded address; without enc_url
            // the object binds unchanged. The incoming JSON tree is edited in place.
            if (jsonObject.has("enc_url")) {
                if (jsonObject.has("url")) {
                    jsonObject.remove("url");
                }
                String urlEnc = jsonObject.get("enc_url").getAsString();
                String replace = VideoPlayerUtils.decodeUrl(urlEnc);
                jsonObject.addProperty("url", replace);
            }

            return gson.fromJson(jsonObject, typeOfT);
        }
    }

    /**
     * LPConstants.LPPosition的json解析器
     */
    public static class LPPositionDeserializer implements JsonDeserializer<LPConstants.LPPosition>, JsonSerializer<LPConstants.LPPosition> {
        private LPPositionDeserializer() {
        }

        @Override
        public LPConstants.LPPosition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Decoding of the integer is delegated to LPPosition.from; a non-numeric value makes
            // getAsInt throw.
            return LPConstants.LPPosition.from(json.getAsInt());
        }

        @Override
        public JsonElement serialize(LPConstants.LPPosition src, Type typeOfT, JsonSerializationContext context) {
            return new JsonPrimitive(src.getPosition());
        }
    }

    /********************************* 枚举类的json解析 *******************************/
}
