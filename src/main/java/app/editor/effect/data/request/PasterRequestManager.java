package app.editor.effect.data.request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the resource server's answers: a JSON array of objects whose keys are the field names of the
 * item class (forms, music items); nested lists are read the same way.
 */
public class PasterRequestManager {

    public <T> List<T> readList(String json, Class<T> type) throws Exception {
        return readArray(new JSONArray(json), type);
    }

    public <T> List<T> readArray(JSONArray array, Class<T> type) throws Exception {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(read(array.getJSONObject(i), type));
        }
        return list;
    }

    /** Keys without a field are skipped; fields without a key keep their initial value. */
    public <T> T read(JSONObject object, Class<T> type) throws Exception {
        // The item class needs a no-argument constructor, or reflection throws and the whole list
        // fails.
        T item = type.getDeclaredConstructor().newInstance();
        // getDeclaredFields covers only the class's own fields; fields inherited from a superclass
        // are never filled.
        for (Field field : type.getDeclaredFields()) {
            // Keys are matched to field names exactly, case included; static fields are skipped.
            if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                continue;
            }
            // Lets private fields be set.
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            String key = field.getName();
            // A JSON value of the wrong type throws JSONException, which fails the whole list.
            if (fieldType == int.class) {
                field.setInt(item, object.getInt(key));
            } else if (fieldType == long.class) {
                field.setLong(item, object.getLong(key));
            } else if (fieldType == boolean.class) {
                field.setBoolean(item, object.getBoolean(key));
            } else if (fieldType == String.class) {
                field.set(item, object.getString(key));
            } else if (fieldType == List.class) {
                // Only the first type argument is used; the field must be declared with a type
                // argument, as in List<PasterForm>.
                Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                field.set(item, readArray(object.getJSONArray(key), element));
            } else {
                // Every other field type is read as a nested object of that class.
                field.set(item, read(object.getJSONObject(key), fieldType));
            }
        }
        return item;
    }
}
