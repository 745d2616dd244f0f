/*
 * Checks that ObjectEqualsHelper.equals compares two beans and returns a map from each changed
 * property name to the first argument's value, here for a float and a BigDecimal property.
 */
package net.ralrivel.framework.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ObjectEqualsHelperTest {

	public static class Price {
		private float rate;
		private BigDecimal total;

		public Price(float rate, String total) {
			this.rate = rate;
			this.total = new BigDecimal(total);
		}

		public float getRate() {
			return rate;
		}

		public BigDecimal getTotal() {
			return total;
		}
	}

	@Test
	public void changedFloatAndBigDecimalPropertiesAreReported() {
		Price now = new Price(2.5f, "3.00");
		Price old = new Price(1.5f, "2.00");
		Map<String, Object> changes = new HashMap<String, Object>();
		changes.put("rate", 2.5f);
		changes.put("total", new BigDecimal("3.00"));

		assertEquals(changes, ObjectEqualsHelper.equals(now, old));
		// With the names "rate" and "total", rate is 2.5 on both sides, so only total, 3.00
		// against 2.00, is reported.
		assertEquals(Collections.singletonMap("total", new BigDecimal("3.00")),
				ObjectEqualsHelper.equals(now, new Price(2.5f, "2.00"), new String[] { "rate", "total" }));
	}
}
