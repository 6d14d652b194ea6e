// Stand-in for the host platform's component property reader.
package org.eclipse.ebpm.util.properties;

import java.util.Dictionary;

public class PropertyConfigurator {

	private Dictionary<String, Object>	properties;

	public PropertyConfigurator(Dictionary<String, Object> properties) {
		this.properties = properties;
	}

	public String getString(String key, String defaultValue) {
		Object value = this.properties.get(key);
		return value == null ? defaultValue : value.toString();
	}
}
