package com.baijiayun.playback.util;

import android.util.Log;

import bp.a_2;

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

import vo.f_2;
import vo.g_2;
import vo.j_2;
import vo.k_2;
import vo.l_2;
import vo.n_2;
import vo.o_2;
import vo.p_2;
import vo.q_2;
import vo.r_2;

public class PBJsonUtils {
    private static final String TAG = "PBJsonUtils";

    public static f_2 gson;
    public static final o_2 jsonParser;
    static {
        g_2 gsonBuilder = new g_2();
        // Primitive and boxed forms are both registered so fields of either kind go through the
        // same lenient readers.
        gsonBuilder.k(boolean.class, new LPBooleanDeserializer());
        gsonBuilder.k(Boolean.class, new LPBooleanDeserializer());
        gsonBuilder.k(int.class, new LPIntegerDeserializer());
        gsonBuilder.k(Integer.class, new LPIntegerDeserializer());
        gsonBuilder.k(LPConstants.LPEndType.class, new LPEndTypeDeserializer());
        gsonBuilder.k(LPConstants.LPSpeakState.class, new LPSpeakStateDeserializer());
        gsonBuilder.k(LPConstants.LPUserState.class, new LPUserStateDeserializer());
        gsonBuilder.k(LPConstants.LPUserType.class, new LPUserTypeDeserializer());
        gsonBuilder.k(LPConstants.LPRoomType.class, new LPClassTypeDeserializer());
        gsonBuilder.k(LPConstants.LPMediaType.class, new LPMediaTypeDeserializer());
        gsonBuilder.k(LPConstants.LPLinkType.class, new LPLinkTypeDeserializer());
        gsonBuilder.k(Date.class, new LPDateDeserializer());
        gsonBuilder.k(LPConstants.VideoDefinition.class, new LPVideoDefinitionTypeAdapter());
        gsonBuilder.k(CDNInfo.class, new CDNEncUrlDeserializer());
        gsonBuilder.k(LPConstants.LPPosition.class, new LPPositionDeserializer());
        gson = gsonBuilder.d();
        jsonParser = new o_2();
    }

    /**
     * 将请求实例对象转换为字符串参数Map
     * @param model 请求实例
     * @return 参数Map
     */
    public static <T extends LPRequestModel> Map<String, String> convertRequestJsonToMap(T model) {
        l_2 jsonTree = gson.z(model, new a_2<T>(){}.getType());
        n_2 treeAsJsonObject = toJsonObject(jsonTree);
        // Sized to the field count, since each top-level field becomes one entry.
        Map<String, String> paramsMap = new HashMap<>(treeAsJsonObject.size());
        Set<Map.Entry<String, l_2>> entries = treeAsJsonObject.S();
        Iterator<Map.Entry<String, l_2>> iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, l_2> element = iterator.next();
            String key = element.getKey();
            l_2 value = element.getValue();
            // Only p_2 values passing O() are read through A(); everything else, including nested
            // objects, uses toString().
            String realValueString = value instanceof p_2
                    ? (((p_2) value).O() ? value.A() : value.toString())
                    : value.toString();
            // String.valueOf turns a null string into the text "null" rather than dropping the
            // key.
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
        if (baseDataFile == null)
            return "";

        StringBuilder jsonStr = new StringBuilder();

        // Lines are joined without separators, which is harmless for JSON because raw line breaks
        // are not allowed inside JSON strings. A missing file is printed and yields whatever was
        // read, an empty string.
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
    public static boolean isJsonNull(n_2 json, String key) {
        // A missing key counts as not null; only a present key is tested.
        if (json.T(key) != null) {
            return json.T(key).C();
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
    public static <T> T parseJsonObject(n_2 json, Class<T> classOfT) {
        return gson.n(json, classOfT);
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
        return gson.l(json, targetClazz);
    }

    /**
     * 将json字符串转换为不同的类实例,适用于泛型
     */
    public static <T> T parseString(String json, Type type) {
        try {
            // Null input or type yields null; syntax errors are logged with the offending text and
            // rethrown.
            return (json == null || type == null) ? null : gson.m(json, type);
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
    public static n_2 toJsonObject(Object object) {
        return jsonParser.c(toString(object)).s();
    }

    /**
     * @param src json对象
     * @return json字符串
     */
    public static String toString(Object src) {
        // Null serializes to an empty string instead of being passed to gson.
        return src == null ? "" : gson.y(src);
    }

    public static n_2 toJsonObject(String jsonBodyString) {
        return jsonParser.c(jsonBodyString).s();
    }







    /********************************** json对象和java model mapping *************************************/







    /********************************* 枚举类的json解析 *******************************/

    /**
     * LPConstants.LPEndType的json解析器
     */
    public static class LPEndTypeDeserializer implements k_2<LPConstants.LPEndType>, r_2<LPConstants.LPEndType> {
        private LPEndTypeDeserializer() {
        }

        @Override
        public LPConstants.LPEndType deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            return LPConstants.LPEndType.from(json.m());
        }

        @Override
        public l_2 serialize(LPConstants.LPEndType src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * LPConstants.LPSpeakState的json解析器
     */
    public static class LPSpeakStateDeserializer implements k_2<LPConstants.LPSpeakState>, r_2<LPConstants.LPSpeakState> {
        private LPSpeakStateDeserializer() {
        }

        @Override
        public LPConstants.LPSpeakState deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            // Unknown codes yield null rather than throwing; the same holds for the other
            // code-based enum readers below.
            for (LPConstants.LPSpeakState state : LPConstants.LPSpeakState.values()) {
                if (json.m() == state.getType()) {
                    return state;
                }
            }

            return null;
        }

        @Override
        public l_2 serialize(LPConstants.LPSpeakState src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * LPConstants.LPUserState的json解析器
     */
    public static class LPUserStateDeserializer implements k_2<LPConstants.LPUserState>, r_2<LPConstants.LPUserState> {
        private LPUserStateDeserializer() {
        }

        @Override
        public LPConstants.LPUserState deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            for (LPConstants.LPUserState state : LPConstants.LPUserState.values()) {
                if (json.m() == state.getType()) {
                    return state;
                }
            }

            return null;
        }

        @Override
        public l_2 serialize(LPConstants.LPUserState src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * LPConstants.LPUserType的json解析器
     */
    public static class LPUserTypeDeserializer implements k_2<LPConstants.LPUserType>, r_2<LPConstants.LPUserType> {
        private LPUserTypeDeserializer() {
        }

        @Override
        public LPConstants.LPUserType deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            for (LPConstants.LPUserType type : LPConstants.LPUserType.values()) {
                if (json.m() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public l_2 serialize(LPConstants.LPUserType src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * LPConstants.LPRoomType的json解析器
     */
    public static class LPClassTypeDeserializer implements k_2<LPConstants.LPRoomType>, r_2<LPConstants.LPRoomType> {
        private LPClassTypeDeserializer() {
        }

        @Override
        public LPConstants.LPRoomType deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            for (LPConstants.LPRoomType type : LPConstants.LPRoomType.values()) {
                if (json.m() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public l_2 serialize(LPConstants.LPRoomType src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * LPConstants.LPMediaType的json解析器
     */
    public static class LPMediaTypeDeserializer implements k_2<LPConstants.LPMediaType>, r_2<LPConstants.LPMediaType> {
        private LPMediaTypeDeserializer() {
        }

        @Override
        public LPConstants.LPMediaType deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            for (LPConstants.LPMediaType type : LPConstants.LPMediaType.values()) {
                if (json.m() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public l_2 serialize(LPConstants.LPMediaType src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * LPConstants.LPLinkType的json解析器
     */
    public static class LPLinkTypeDeserializer implements k_2<LPConstants.LPLinkType>, r_2<LPConstants.LPLinkType> {
        private LPLinkTypeDeserializer() {
        }

        @Override
        public LPConstants.LPLinkType deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            for (LPConstants.LPLinkType type : LPConstants.LPLinkType.values()) {
                if (json.m() == type.getType()) {
                    return type;
                }
            }

            return null;
        }

        @Override
        public l_2 serialize(LPConstants.LPLinkType src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * Date的json解析器
     */
    public static class LPDateDeserializer implements k_2<Date>, r_2<Date> {
        private LPDateDeserializer() {
        }

        @Override
        public Date deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            // The wire value is in seconds; e.g. 1700000000 becomes 1700000000000 ms.
            long timeStampInSecond = json.v();
            return new Date(timeStampInSecond * 1000);
        }

        @Override
        public l_2 serialize(Date src, Type typeOfT, q_2 context) {
            // Milliseconds are truncated, so 1999 ms serializes as 1.
            long timeStampInSecond = src.getTime() / 1000;
            return new p_2(timeStampInSecond);
        }
    }

    public static class LPIntegerDeserializer implements k_2<Integer> {
        private LPIntegerDeserializer() {
        }

        @Override
        public Integer deserialize(l_2 json, Type typeOfT,
                                   j_2 context) throws JsonParseException {
            // A numeric read is tried first; if that throws, a flag value maps to 1 or 0, and
            // anything else becomes 0.
            int value;
            try {
                value = json.m();
            } catch (Exception e) {//防止出现布尔
                try {
                    value = json.f() ? 1 : 0;
                } catch (Exception e1) {
                    value = 0;
                    e1.printStackTrace();
                }
            }
            return value;
        }
    }

    public static class LPBooleanDeserializer implements k_2<Boolean> {
        private LPBooleanDeserializer() {
        }

        @Override
        public Boolean deserialize(l_2 json, Type typeOfT,
                                   j_2 context) throws JsonParseException {
            boolean value;
            try {
                p_2 asJsonPrimitive = json.t();

                // A flag is taken as is; otherwise any nonzero number means true. Any failure,
                // including a missing value, gives false.
                value = asJsonPrimitive.J() ? asJsonPrimitive.f()
                        : asJsonPrimitive.m() != 0;
            } catch (Exception e) {
                value = false;//防止为null
            }
            return value;
        }

    }

    public static class LPVideoDefinitionTypeAdapter implements k_2<LPConstants.VideoDefinition>, r_2<LPConstants.VideoDefinition> {

        @Override
        public LPConstants.VideoDefinition deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            // Matches by string equality; an unknown or absent value yields null.
            for (LPConstants.VideoDefinition definition : LPConstants.VideoDefinition.values()) {
                if (definition.getType().equals(json.A())) {
                    return definition;
                }
            }

            return null;
        }

        @Override
        public l_2 serialize(LPConstants.VideoDefinition src, Type typeOfT, q_2 context) {
            return new p_2(src.getType());
        }
    }

    /**
     * Not registered in the shared gson; it expects code, msg and data fields on the object.
     */
    public static class LPShortResultDeserializer implements k_2<LPShortResult> {
        private LPShortResultDeserializer() {
        }

        @Override
        @SuppressWarnings("rawtypes")
        public LPShortResult deserialize(l_2 json, Type typeOfT,
                                         j_2 context) throws JsonParseException {

            n_2 obj = json.s();
            LPShortResult result = new LPShortResult();
            result.errNo = obj.T("code").m();
            result.message = obj.T("msg").A();
            result.data = obj.T("data");
            return result;
        }
    }

    public static class CDNEncUrlDeserializer implements k_2<CDNInfo> {

        public final f_2 gson = new f_2();

        private CDNEncUrlDeserializer() {
        }

        @Override
        public CDNInfo deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            n_2 jsonObject = json.s();

            // When enc_url is present it wins: any existing url is replaced by the decoded
            // enc_url. The incoming object itself is mutated.
            if (jsonObject.X("enc_url")) {
                if (jsonObject.X("url")) {
                    jsonObject.Z("url");
                }
                String urlEnc = jsonObject.T("enc_url").A();
                String replace = VideoPlayerUtils.decodeUrl(urlEnc);
                jsonObject.O("url", replace);
            }

            // Uses this class's own gson field, not the shared one, because the shared one routes
            // CDNInfo back to this deserializer.
            return (CDNInfo) gson.o(jsonObject, typeOfT);
        }
    }

    /**
     * LPConstants.LPPosition的json解析器
     */
    public static class LPPositionDeserializer implements k_2<LPConstants.LPPosition>, r_2<LPConstants.LPPosition> {
        private LPPositionDeserializer() {
        }

        @Override
        public LPConstants.LPPosition deserialize(l_2 json, Type typeOfT, j_2 context) throws JsonParseException {
            return LPConstants.LPPosition.from(json.m());
        }

        @Override
        public l_2 serialize(LPConstants.LPPosition src, Type typeOfT, q_2 context) {
            return new p_2(src.getPosition());
        }
    }

    /********************************* 枚举类的json解析 *******************************/
}
