package com.welroro.one;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Reflection helpers for reading vendor pool objects. Each returns null, never throws, when the
 * object is null, the member is missing or the call fails. In the names, D means declared on the
 * class (private members included), S looks on the superclass and SS on the one above it; a
 * method without D is a public one, inherited ones included.
 */
public class XmClass {
	public static Object getMethod(Object obj, String name) {
		return invoke(obj, 0, false, name);
	}

	public static Object getMethod(Object obj, String name, String arg) {
		return invoke(obj, 0, false, name, arg);
	}

	public static Object getDMethod(Object obj, String name) {
		return invoke(obj, 0, true, name);
	}

	public static Object getSMethod(Object obj, String name) {
		return invoke(obj, 1, false, name);
	}

	public static Object getSDMethod(Object obj, String name) {
		return invoke(obj, 1, true, name);
	}

	public static Object getSSDMethod(Object obj, String name) {
		return invoke(obj, 2, true, name);
	}

	public static Object getDField(Object obj, String name) {
		return field(obj, 0, name);
	}

	public static Object getSDField(Object obj, String name) {
		return field(obj, 1, name);
	}

	// The object's class, or the superclass "up" levels above it
	private static Class<?> getClass(Object obj, int up) {
		// A null obj throws here, and every caller turns that into null.
		Class<?> c = obj.getClass();
		for (int i = 0; i < up; i++) {
			// Going above Object gives null, and the next lookup fails and returns null.
			c = c.getSuperclass();
		}
		return c;
	}

	// Members of non-public classes and private members need access; where the JDK refuses it,
	// the plain call is still tried.
	private static <T extends AccessibleObject> T open(T member) {
		try {
			// Both InaccessibleObjectException and SecurityException are RuntimeExceptions.
			member.setAccessible(true);
		} catch (RuntimeException ex) {
		}
		return member;
	}

	// Calls a method that takes one String parameter per argument
	private static Object invoke(Object obj, int up, boolean declared, String name, String... args) {
		try {
			Class<?> c = getClass(obj, up);
			Class<?>[] types = new Class<?>[args.length];
			Arrays.fill(types, String.class);
			// The parameter types must be exactly String, so an overload taking Object is not
			// found.
			Method m = declared ? c.getDeclaredMethod(name, types) : c.getMethod(name, types);
			// The cast spreads the Strings as separate arguments. A primitive result comes back
			// boxed, and a void method gives null, the same as a failure.
			return open(m).invoke(obj, (Object[]) args);
		} catch (Throwable ex) {
			// This also catches errors and exceptions thrown inside the called method.
			return null;
		}
	}

	private static Object field(Object obj, int up, String name) {
		try {
			// getDeclaredField sees only the chosen class, never inherited fields.
			return open(getClass(obj, up).getDeclaredField(name)).get(obj);
		} catch (Throwable ex) {
			return null;
		}
	}
}
