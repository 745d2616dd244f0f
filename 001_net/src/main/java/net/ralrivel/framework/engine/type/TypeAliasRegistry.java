package net.ralrivel.framework.engine.type;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.util.ClassUtils;

/**
 * 
 * <pre>
 * 类型别名登记
 * </pre>
 * Aliases ignore case. A name that is no alias is loaded as a class name.
 */
public class TypeAliasRegistry {

    private final Map<String, Class<?>> typeAliases = new HashMap<String, Class<?>>();

    /**
     * @return the class of the alias, else the class of that name, else null
     */
    @SuppressWarnings("unchecked")
    public <T> Class<T> resolveAlias(String string) {
        if (string == null) {
            return null;
        }
        Class<?> clz = typeAliases.get(string.toLowerCase(Locale.ENGLISH));
        if (clz == null) {
            try {
                clz = ClassUtils.forName(string, ClassUtils.getDefaultClassLoader());
            } catch (ClassNotFoundException e) {
                return null;
            } catch (LinkageError e) {
                return null;
            }
        }
        return (Class<T>) clz;
    }

    /**
     * Registers the class under its @Alias value, or else its simple name.
     */
    public void registerAlias(Class<?> type) {
        Alias alias = type.getAnnotation(Alias.class);
        registerAlias(alias == null ? type.getSimpleName() : alias.value(), type);
    }

    public void registerAlias(String alias, Class<?> type) {
        typeAliases.put(alias.toLowerCase(Locale.ENGLISH), type);
    }

}
