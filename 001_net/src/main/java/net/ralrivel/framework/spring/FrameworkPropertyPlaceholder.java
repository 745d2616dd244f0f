/*
 * Extends Spring's placeholder configurer so that encrypted property values are decrypted before
 * any placeholder is resolved. Each key that starts with GlobalConstant.CRYPT_PREFIX has its value
 * decrypted from hex by CryptoHelper. The result is stored under the same key without the prefix,
 * and the prefixed entry is also kept.
 */
package net.ralrivel.framework.spring;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.ralrivel.framework.constant.GlobalConstant;
import net.ralrivel.framework.util.CryptoHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

public class FrameworkPropertyPlaceholder extends PropertyPlaceholderConfigurer {

	private final Log log = LogFactory
			.getLog(FrameworkPropertyPlaceholder.class);

	@Override
	protected void processProperties(
			ConfigurableListableBeanFactory beanFactory, Properties props)
			throws BeansException {
		Set<Object> keys = props.keySet();
		// Decrypted entries are gathered in a separate map and merged after the loop, because
		// writing into props while iterating its key set could throw
		// ConcurrentModificationException.
		Map<String, String> decValues = new HashMap<String, String>();
		for (Object key : keys) {
			String propKey = (String) key;
			// "c_"开头的属性为加密值，解密后以去掉前缀的key保存
			if (propKey.startsWith(GlobalConstant.CRYPT_PREFIX)) {
				String value = props.getProperty(propKey);
				// A key such as "c_jdbc.password" becomes "jdbc.password", and that decrypted
				// value replaces any plain entry of the same name.
				String newKey = propKey.substring(GlobalConstant.CRYPT_PREFIX.length());
				String sourceVal = CryptoHelper.bouncyAesDecrypFromHex(value);
				decValues.put(newKey, sourceVal);
			}
		}
		if (decValues.size() > 0) {
			props.putAll(decValues);
		}
		super.processProperties(beanFactory, props);
	}

}
