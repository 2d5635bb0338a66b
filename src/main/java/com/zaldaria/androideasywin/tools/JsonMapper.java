/*
 * Fills Java objects from org.json values by reflection. toObject creates an instance of the
 * class, walks its public non-final fields and reads each under the field name or its JsonKey,
 * converting by the field's type. List and array fields are built by toList or toArray with the
 * element class named by JsonArrayElement, and these call toObject again for nested objects. Once
 * the fields are set, a target implementing JsonParsedCallback gets onParsed. Checked exceptions
 * along the way are printed and skipped, so callers may get partly filled results.
 */
package com.zaldaria.androideasywin.tools;

import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转JavaClass
 */
public class JsonMapper {
	
	/**
	 * Implemented by target classes that need to finish setup once their fields are filled;
	 * toObject calls onParsed last.
	 */
	public interface JsonParsedCallback {
		
		void onParsed();
	}

	/**
	 * Replaces the field's own name as the JSON key to read.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.FIELD})
	public @interface JsonKey {
		String key();
	}
	
	/**
	 * Names the element class for List and array fields; such a field without it is left unset.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.FIELD})
	public @interface JsonArrayElement {
		Class clazz();
	}
	
	/**
	 * Returns null, leaving the field unset, when the annotation is missing or the key is absent
	 * or not an array, because getJSONArray throws JSONException in those cases.
	 */
	private static List parseListField(Field field, JSONObject jsonObject) {
		List retList = null;
		
		JsonArrayElement jsonArrayElement = field.getAnnotation(JsonArrayElement.class);
		if (jsonArrayElement != null) {
			Class elementType = jsonArrayElement.clazz();

			try {
				JSONArray array = jsonObject.getJSONArray(getJsonKey(field));
				if (array != null) {
					retList = toList(elementType, array);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return retList;
	}
	
	private static Object[] parseArrayField(Field field, JSONObject jsonObject) {
		Object[] retArr = null;
		
		JsonArrayElement jsonArrayElement = field.getAnnotation(JsonArrayElement.class);
		if (jsonArrayElement != null) {
			Class elementType = jsonArrayElement.clazz();
			
			try {
				JSONArray array = jsonObject.getJSONArray(getJsonKey(field));
				if (array != null) {
					retArr = toArray(elementType, array);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return retArr;
	}
	
	private static String getJsonKey(Field field) {
		JsonKey jsonKey = field.getAnnotation(JsonKey.class);
		return jsonKey == null ? field.getName() : jsonKey.key();
	}
	
	/**
	 * json数组转为指定java元素类型的数组
	 */
	public static <T> T[] toArray(Class<T> type, JSONArray array) {
		// Creates an array of the given element type sized to the JSON array and fills it slot by
		// slot. An element that fails conversion or the cast is printed and its slot keeps its
		// default, e.g. [1, "a"] into Integer gives [1, null].
		int length = array.length();
		Object javaArray = Array.newInstance(type, length);
		
		for(int i = 0; i < length; i++) {
			try {
				Object element = array.get(i);
				if(element instanceof JSONObject) {
					Object object = toObject(type, (JSONObject) element);
					if(object != null) {
						Array.set(javaArray, i, type.cast(object));
					}
				} else {
					Array.set(javaArray, i, type.cast(element));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
		
		return (T[]) javaArray;
	}

	/**
	 * json数组转为指定java元素类型的列表
	 */
	public static <T> List<T> toList(Class<T> type, JSONArray array) {
		// Unlike toArray, a single try covers the whole loop, so the first failure ends it and
		// returns the elements converted so far. The (T) casts are unchecked, so plain JSON values
		// of another type are added as they are.
		List<T> list = new ArrayList<>();
		
		try {
			for(int i = 0, len = array.length(); i < len; i++) {
				Object element = array.get(i);
				
				if(element instanceof JSONObject) {
					Object object = toObject(type, (JSONObject) element);
					if(object != null) {
						list.add((T) object);
					}
				} else {
					list.add((T) element);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * json对象转为java对象
	 */
	public static <T> T toObject(Class<T> type, JSONObject json) {
		T javaObject = null;
		
		try {
			// Needs an accessible no-argument constructor; otherwise an error is logged and null
			// is returned.
			javaObject = type.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		if(javaObject == null) {
			Log.e("Json2JavaTool", "类" + type.getSimpleName() + "未能实例化！！");
			return null;
		}
		
		// getFields returns only public fields, inherited ones included.
		Field[] fields = type.getFields();
		
		try {
			for(Field field : fields) {
				if(Modifier.isFinal(field.getModifiers())) {
					continue;
				}

                String key = getJsonKey(field);
				// isNull is true for a missing key as well as for JSON null, so the field keeps
				// its default value in both cases.
				if(json.isNull(key)) {
					continue;
				}
				field.setAccessible(true);

				Class fieldType = field.getType();
				if(fieldType.equals(int.class)) { //如果字段类型是int
					// The opt getters coerce values: a string "12" gives 12 for an int field,
					// while a value that cannot be converted gives 0, false, or NaN for float and
					// double.
					field.setInt(javaObject, json.optInt(key));
				} else if(fieldType.equals(long.class)) { //如果字段类型是long
					field.setLong(javaObject, json.optLong(key));
				} else if(fieldType.equals(boolean.class)) { //如果字段类型是boolean
					field.setBoolean(javaObject, json.optBoolean(key));
				} else if(fieldType.equals(float.class)) { //如果字段类型是float
					field.setFloat(javaObject, (float) json.optDouble(key));
				} else if(fieldType.equals(double.class)) { //如果字段类型是double
					field.setDouble(javaObject, json.optDouble(key));
				} else if(fieldType.equals(String.class)) { //如果字段类型是String
					// Any JSON value is stored as its toString, e.g. the number 5 becomes "5".
					Object obj = json.opt(key);
					if(obj != null) {
						field.set(javaObject, obj.toString());
					}
				} else if(List.class.isAssignableFrom(fieldType)) { //如果字段类型实现了List接口，元素类型由JsonArrayElement注解指定
					List list = parseListField(field, json);
					if(list != null) {
						field.set(javaObject, list);
					}
				} else if(fieldType.isArray()) {
					Object[] arr = parseArrayField(field, json);
					if(arr != null) {
						field.set(javaObject, arr);
					}
				} else if(fieldType.isInterface()) {
					//接口类型无法实例化，跳过
				} else {
					// Other class types are filled recursively from a nested JSON object; a value
					// that is not an object leaves the field unset.
					JSONObject curJsonObject = json.optJSONObject(key);
					if(curJsonObject != null) {
						field.set(javaObject, toObject(fieldType, curJsonObject));
					}
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		// Runs only after every field has been processed.
		if(JsonParsedCallback.class.isAssignableFrom(type)) {
			((JsonParsedCallback)javaObject).onParsed();
		}
		
		return javaObject;
	}
}
