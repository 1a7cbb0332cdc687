// Stand-in for the Facebook SDK's graph object (com.facebook.model.GraphObject): a typed view of a JSON
// object, in which each getter reads the field of its name in snake case (getFirstName reads first_name).
package com.facebook.model;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.json.JSONObject;

public interface GraphObject {
	<T extends GraphObject> T cast(Class<T> graphObjectClass);

	JSONObject getInnerJSONObject();

	final class Factory {
		private Factory() {
		}

		public static <T extends GraphObject> T create(final JSONObject json, Class<T> graphObjectClass) {
			return graphObjectClass.cast(Proxy.newProxyInstance(graphObjectClass.getClassLoader(),
					new Class<?>[] {graphObjectClass}, (proxy, method, args) -> {
						String name = method.getName();
						if (name.equals("getInnerJSONObject")) {
							return json;
						} else if (name.equals("cast")) {
							return create(json, ((Class<?>) args[0]).asSubclass(GraphObject.class));
						} else if (name.startsWith("get")) {
							return json.opt(name.substring(3).replaceAll("(.)([A-Z])", "$1_$2").toLowerCase(Locale.US));
						}
						return method.invoke(json, args);
					}));
		}
	}
}
