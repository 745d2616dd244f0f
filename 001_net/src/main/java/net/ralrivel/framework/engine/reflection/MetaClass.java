/*
 * Scans a class's public methods once, in the constructor, into maps from property name to getter
 * and setter invokers plus an upper-case name index, and answers every later lookup from those
 * maps. A lookup tries the exact name, then the index; the get*Invoker methods throw when both
 * miss, while the has* methods return false.
 */
package net.ralrivel.framework.engine.reflection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.framework.engine.reflection.invoker.Invoker;
import net.ralrivel.framework.engine.reflection.invoker.MethodInvoker;
import net.ralrivel.framework.exception.FrameworkException;

/**
 * 
 * <pre>
 * 类的属性元数据：可读、可写属性及其调用器
 * </pre>
 * Properties come from the public getX/isX/setX methods. Only the first letter of a name is
 * lower-cased (getLField gives "lField", getURL gives "uRL"). A lookup first takes the name as
 * given, then ignores case, so a column label such as "ID" finds the property "id". Use
 * Reflector.forClass, which caches one instance per class.
 */
public class MetaClass {

    /**
     * Used only in the error messages of getGetInvoker and getSetInvoker.
     */
    private final Class<?> type;
    private final Map<String, Invoker> getInvokers = new HashMap<String, Invoker>();
    private final Map<String, Invoker> setInvokers = new HashMap<String, Invoker>();
    /**
     * Keyed by the upper-cased name; two properties differing only in case share one key and the
     * later put wins, so a case-insensitive lookup finds only one of them.
     */
    private final Map<String, String> caseInsensitivePropertyMap = new HashMap<String, String>();
    /**
     * Built once at the end of the constructor; the getter hands out a clone, so a caller's
     * changes never reach it.
     */
    private final String[] getablePropertyNames;

    MetaClass(Class<?> type) {
        this.type = type;
        Map<String, List<Method>> setters = new HashMap<String, List<Method>>();
        for (Method method : type.getMethods()) {
            // Bridge methods are skipped so that a generic override does not also register its
            // erased signature.
            if (Modifier.isStatic(method.getModifiers()) || method.isBridge()) {
                continue;
            }
            String name = method.getName();
            int paramCount = method.getParameterTypes().length;
            Class<?> returnType = method.getReturnType();
            // The length check keeps a method named just "get" out, since propertyName reads the
            // character right after the prefix; getClass is excluded so "class" is no property.
            if (paramCount == 0 && name.length() > 3 && name.startsWith("get") && returnType != void.class
                    && !"getClass".equals(name)) {
                getInvokers.put(propertyName(name, 3), new MethodInvoker(method, returnType));
            } else if (paramCount == 0 && name.length() > 2 && name.startsWith("is")
                    && (returnType == boolean.class || returnType == Boolean.class)) {
                // getX wins over isX when a class has both.
                String property = propertyName(name, 2);
                if (!getInvokers.containsKey(property)) {
                    getInvokers.put(property, new MethodInvoker(method, returnType));
                }
            } else if (paramCount == 1 && name.length() > 3 && name.startsWith("set")) {
                String property = propertyName(name, 3);
                if (!setters.containsKey(property)) {
                    setters.put(property, new ArrayList<Method>());
                }
                setters.get(property).add(method);
            }
        }
        for (Map.Entry<String, List<Method>> entry : setters.entrySet()) {
            Method setter = pickSetter(entry.getKey(), entry.getValue());
            // The invoker's type is the chosen setter's parameter type, which getSetterType
            // reports.
            setInvokers.put(entry.getKey(), new MethodInvoker(setter, setter.getParameterTypes()[0]));
        }
        for (String property : getInvokers.keySet()) {
            caseInsensitivePropertyMap.put(property.toUpperCase(Locale.ENGLISH), property);
        }
        for (String property : setInvokers.keySet()) {
            caseInsensitivePropertyMap.put(property.toUpperCase(Locale.ENGLISH), property);
        }
        // The order follows the HashMap and is not sorted.
        getablePropertyNames = getInvokers.keySet().toArray(new String[getInvokers.size()]);
    }

    /**
     * Of overloaded setters, the one taking the getter's type is used, else the first found.
     */
    private Method pickSetter(String property, List<Method> candidates) {
        // Example: with setId(Long), setId(String) and getId() returning Long, the Long setter is
        // chosen.
        Invoker getter = getInvokers.get(property);
        if (getter != null) {
            for (Method candidate : candidates) {
                if (candidate.getParameterTypes()[0] == getter.getType()) {
                    return candidate;
                }
            }
        }
        // With no getter or no type match, the first candidate wins, in the unspecified order of
        // getMethods.
        return candidates.get(0);
    }

    private static String propertyName(String methodName, int prefixLength) {
        // Example: ("getUserName", 3) gives "userName" and ("isActive", 2) gives "active".
        return Character.toLowerCase(methodName.charAt(prefixLength)) + methodName.substring(prefixLength + 1);
    }

    private Invoker findInvoker(Map<String, Invoker> invokers, String name) {
        Invoker invoker = invokers.get(name);
        if (invoker == null && name != null) {
            // Example: "ID" misses the exact lookup, upper-cases to "ID" and maps to the property
            // "id".
            String property = caseInsensitivePropertyMap.get(name.toUpperCase(Locale.ENGLISH));
            if (property != null) {
                // The index also holds names found only in the other map, so a setter-only
                // property still yields null here when looking for a getter.
                invoker = invokers.get(property);
            }
        }
        return invoker;
    }

    public String[] getGetablePropertyNames() {
        return getablePropertyNames.clone();
    }

    public boolean hasGetter(String name) {
        return findInvoker(getInvokers, name) != null;
    }

    public boolean hasSetter(String name) {
        return findInvoker(setInvokers, name) != null;
    }

    /**
     * @throws FrameworkException when the class has no getter of that name
     */
    public Invoker getGetInvoker(String name) {
        Invoker invoker = findInvoker(getInvokers, name);
        if (invoker == null) {
            throw new FrameworkException("There is no getter for property named '" + name + "' in '" + type + "'");
        }
        return invoker;
    }

    /**
     * @throws FrameworkException when the class has no setter of that name
     */
    public Invoker getSetInvoker(String name) {
        Invoker invoker = findInvoker(setInvokers, name);
        if (invoker == null) {
            throw new FrameworkException("There is no setter for property named '" + name + "' in '" + type + "'");
        }
        return invoker;
    }

    public Class<?> getGetterType(String name) {
        // Throws FrameworkException instead of returning null for an unknown name.
        return getGetInvoker(name).getType();
    }

    public Class<?> getSetterType(String name) {
        return getSetInvoker(name).getType();
    }

}
