/*
 * Builds objects from org.json data by reflection, and also offers regular-expression checks for
 * common input formats and a double-click guard. init creates the target through its no-argument
 * constructor. For each declared field named in the JSON, it turns the value's text into the
 * field's type through the two getObjectFromString overloads, which call init again for nested
 * objects and list elements. The optional obj_child and obj_sec_child samples supply, by their
 * runtime class, the type for a field declared as T and for elements of a nested raw list. Any
 * exception during init is rethrown as ReflectException.
 */
package com.example.lsxwork.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReflectUtil {
    /**
     * Requires a no-argument constructor; without one getDeclaredConstructor throws and init wraps
     * that in ReflectException.
     */
    private static Object instance(Class<?> clazz) throws Exception {
        Constructor<?> constructor = clazz.getDeclaredConstructor();
        // Only a constructor whose modifiers equal exactly PRIVATE is opened with setAccessible.
        if (constructor.getModifiers() == Modifier.PRIVATE) {
            constructor.setAccessible(true);
        }
        return constructor.newInstance();
    }
    /**
     * 初始化json object
     * */
    public static Object init(JSONObject jsonObject, Class<?> cla_parent, Object obj_child, Object obj_sec_child) throws ReflectException {
        try {
            Object object_parent = instance(cla_parent);
            // Only fields declared by cla_parent itself are filled; inherited fields, and fields
            // whose names are absent from the JSON, keep whatever the constructor gave them.
            Field[] fileds = cla_parent.getDeclaredFields();//declared
            for (Field filed : fileds) {
                // The exact comparison means a field that is private and also static or final has
                // extra modifier bits and is not opened here.
                if (filed.getModifiers() == Modifier.PRIVATE) {
                    filed.setAccessible(true);
                }
                String fieldName = filed.getName();
                if (jsonObject.has(fieldName)) {
                    // Every value becomes text first: a nested object or array becomes its JSON
                    // text, the number 12 becomes "12", and JSON null becomes "null", which later
                    // maps to null for String fields and -1 for numeric ones.
                    String fieldValue = jsonObject.get(fieldName).toString();
                    Object fieldObject = getObjectFromString(filed, fieldValue, obj_child, obj_sec_child);
                    filed.set(object_parent, fieldObject);
                }
            }
            return object_parent;
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }
    /**
     * Passes null for both samples, for targets with no field typed T and no nested raw list
     * needing an element class.
     */
    public static Object init(JSONObject jsonObject, Class<?> cla_parent) throws Exception {
        return init(jsonObject, cla_parent, null,null);
    }
    /**
     * Supplies only the T sample; nested raw lists below still get no element class.
     */
    public static Object init(JSONObject jsonObject, Class<?> cla_parent, Object obj_child) throws Exception {
        return init(jsonObject, cla_parent, obj_child,null);
    }
    private static Object getObjectFromString(Field field, String fieldValue, Object obj_child, Object obj_list_child) throws Exception {
        Object ob;
        Type mapMainType = field.getGenericType();
        // A field declared with the type variable T is converted as the runtime class of
        // obj_child, and obj_list_child moves down one level to serve nested lists or T fields
        // there.
        if(mapMainType.toString().equals("T") && obj_child!=null){
            ob = getObjectFromString(obj_child.getClass(), fieldValue, obj_list_child);
        }else if (mapMainType instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) mapMainType;
            Type basicType = pt.getRawType();//List
            Class<?> genericClazz = (Class<?>) basicType;
            // For List<X>, X comes from the first type argument; plain values are read with
            // getString and objects as JSON text, and each is then converted with no sample.
            if (genericClazz == List.class) {
                ob = new ArrayList<>();
                Class<?> fieldType = getFieldGenericType(field, 0);
                try {
                    JSONArray array = new JSONArray(fieldValue);
                    for (int i = 0; i < array.length(); i++) {
                        String value;
                        if (isBasicType(fieldType)) {
                            value = array.getString(i);
                        } else {
                            value = array.getJSONObject(i).toString();
                        }
                        Object value_obj = getObjectFromString(fieldType, value, null);
                        ((List) ob).add(value_obj);
                    }
                } catch (JSONException e) {
                    // A malformed array is only printed; the field keeps the list built up to the
                    // failing element, possibly empty.
                    e.printStackTrace();
                }
            } else {
                ob = getObjectFromString((Class<?>) field.getGenericType(), fieldValue, null);
            }
        } else if (List.class.isAssignableFrom((Class<?>) field.getGenericType())) {
            ob = new ArrayList<>();
            Class<?> fieldType = getFieldGenericType(field, 0);
            try {
                JSONArray array = new JSONArray(fieldValue);
                for (int i = 0; i < array.length(); i++) {
                    ((List) ob).add(init(array.getJSONObject(i), fieldType));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ob = getObjectFromString((Class<?>) field.getGenericType(), fieldValue, null);
        }
        return ob;
    }
    /**
     * Numeric parse failures yield -1 of the matching type: "3.5" for an int field gives -1, while
     * for a double field it gives 3.5.
     */
    private static Object getObjectFromString(Class<?> clazz, String fieldValue, Object obj_list_child) throws Exception {
        Object ob;
        if (clazz == boolean.class || clazz == Boolean.class) {
            try {
                // parseBoolean gives true only for "true" in any letter case, so "1" or "yes" give
                // false.
                ob = Boolean.parseBoolean(fieldValue);
            } catch (Exception e) {
                ob = false;
            }
        } else if (clazz == char.class || clazz == Character.class) {
            try {
                ob = fieldValue.charAt(0);
            } catch (Exception e) {
                // -1 is cast to char so that it can be set on a char field.
                ob = (char) -1;
            }
        } else if (clazz == byte.class || clazz == Byte.class) {
            try {
                ob = Byte.parseByte(fieldValue);
            } catch (Exception e) {
                ob = (byte) -1;
            }
        } else if (clazz == short.class || clazz == Short.class) {
            try {
                ob = Short.parseShort(fieldValue);
            } catch (Exception e) {
                ob = (short) -1;
            }
        } else if (clazz == int.class || clazz == Integer.class) {
            try {
                ob = Integer.parseInt(fieldValue);
            } catch (Exception e) {
                ob = -1;
            }
        } else if (clazz == long.class || clazz == Long.class) {
            try {
                ob = Long.parseLong(fieldValue);
            } catch (Exception e) {
                ob = -1L;
            }
        } else if (clazz == float.class || clazz == Float.class) {
            try {
                ob = Float.parseFloat(fieldValue);
            } catch (Exception e) {
                ob = -1f;
            }
        } else if (clazz == double.class || clazz == Double.class) {
            try {
                ob = Double.parseDouble(fieldValue);
            } catch (Exception e) {
                ob = -1d;
            }
        } else if (clazz == String.class) {
            // Empty text and "null" in any letter case become null.
            ob = (fieldValue != null && !"".equals(fieldValue) && !"null".equalsIgnoreCase(fieldValue)) ? fieldValue : null;
        } else if (List.class.isAssignableFrom(clazz)) {
            ob = new ArrayList<>();
            // Each element becomes an instance of obj_list_child's class, so a non-empty array
            // needs a non-null sample; a malformed array makes the whole list null, unlike the
            // field-level list branch.
            try {
                JSONArray array = new JSONArray(fieldValue);
                for (int i = 0; i < array.length(); i++) {
                    ((List) ob).add(init(array.getJSONObject(i), obj_list_child.getClass()));
                }
            } catch (JSONException e) {
                ob = null;
            }
        } else {
            ob = null;
            try {
                // obj_list_child is passed on as the nested object's T sample.
                ob = init(new JSONObject(fieldValue), clazz,obj_list_child);
            } catch (JSONException e) {
                // not a JSON object, the value stays null
            }
        }
        return ob;
    }
    /**
     * Covers the eight primitives, their wrappers and String; these are the list element types
     * read with getString rather than as JSON objects.
     */
    private static Boolean isBasicType(Class<?> clazz) {
        return (clazz == boolean.class ||
                clazz == Boolean.class ||
                clazz == char.class ||
                clazz == Character.class ||
                clazz == byte.class ||
                clazz == Byte.class ||
                clazz == short.class ||
                clazz == Short.class ||
                clazz == int.class ||
                clazz == Integer.class ||
                clazz == long.class ||
                clazz == Long.class ||
                clazz == float.class ||
                clazz == Float.class ||
                clazz == double.class ||
                clazz == Double.class) ? true : (clazz == String.class ? true : false);
    }
    /**
     * Returns the index-th type argument of a parameterized field, or Object.class for any other
     * field; an index outside the arguments throws RuntimeException with an empty message, and the
     * argument must be a plain class for the cast to succeed.
     */
    public static Class<?> getFieldGenericType(Field field, int index) {
        Class<?> clazz;
        Type genericFieldType = field.getGenericType();
        if (genericFieldType instanceof ParameterizedType) {
            ParameterizedType aType = (ParameterizedType) genericFieldType;
            Type[] fieldArgTypes = aType.getActualTypeArguments();
            if (index >= fieldArgTypes.length || index < 0) {
                throw new RuntimeException("");
            }
            clazz = (Class<?>) fieldArgTypes[index];
        } else {
            clazz = Object.class;
        }
        return clazz;
    }

    /**
     * 验证数字：小数点前最多 num 位，小数点后可有1到2位
     * eg. 12345.66 可通过 isNumberNO(str, 5)
     */
    public static boolean isNumberNO(String mobiles, int num) {
        // The possessive {1,num}+ allows 1 to num integer digits; with num 5, "12345.66" and "7"
        // match, while "123456" and "1.234" do not.
        Pattern p = Pattern.compile("^\\d{1," + num + "}+(\\.[0-9]{1,2})?$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证用户名 只能用数字和字母组成，数字和字母都至少一个 字符串全是数字或字母是不能通过的
     */
    public static boolean isUserNO(String mobiles) {
        // "abc123" and "1a" match; "abc", "123" and "ab_1" fail, the last because underscores are
        // outside both classes.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]*(([a-zA-Z]+[0-9]+)|([0-9]+[a-zA-Z]+))[a-zA-Z0-9]*$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证数字在num位内
     */
    public static boolean isNumberdNO(String mobiles, int num) {
        // Leading zeros count as digits: "0012" matches with num 4.
        Pattern p = Pattern.compile("^\\d{1," + num + "}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证中文
     */
    public static boolean isChineseNO(String mobiles) {
        // The star also accepts an empty string.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5]*$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证车牌号 简单版  不够严谨
     */
    public static boolean isPlatesNO(String mobiles) {
        // matches needs the whole input to fit: one character from that range, one capital letter,
        // then exactly five capitals, digits or underscores, seven characters in all.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 身份证验证
     */
    public static boolean isId(String mobiles) {
        // Checks length and digits only; no checksum is computed, so any 18 digits pass.
        Pattern p = Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证手机号码
     */
    public static boolean isPhoneNO(String mobiles) {
        // Eleven digits: 1, then 3 to 9, then nine more, so "13812345678" matches and
        // "12812345678" does not.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isEmail(String email) {
        // The early return also keeps null away from the matcher.
        if (null == email || "".equals(email)) return false;
       // The part after @ must contain a dot followed by word characters, so a host without a dot
       // fails.
       Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");//复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static class BtnClickUtils {
        private BtnClickUtils() {
        }
        /**
         * Shared by every caller in the process; it holds the time of the last click that was let
         * through.
         */
        private static long mLastClickTime = 0;

        public static boolean isFastDoubleClick() {
            long time = System.currentTimeMillis();
            long timeD = time - mLastClickTime;
            // A click within 1000 ms of the recorded one returns true without updating the time,
            // so a burst is measured from its first click; a gap of zero or less, as in the same
            // millisecond or a clock set back, counts as a new click.
            if (0 < timeD && timeD < 1000) {
                return true;
            }
            mLastClickTime = time;
            return false;
        }
    }
}
