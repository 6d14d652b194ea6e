/*
 * Starts an in-process naming server with an "orders" queue and topic, activates the component
 * with empty properties, and checks that it opens connections with and without credentials and
 * resolves both destination kinds by name.
 */
package org.lanrovo.jmsconnectionfactory.jboss;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class ConnectionFactoryTest {

	@Test
	public void servesConnectionsAndDestinationsFromDefaults() throws Exception {
		Host.startJBoss("orders");
		ConnectionFactory component = Host.activate(new Properties());
		component.createConnection().close();
		component.createConnection("guest", "guest").close();
		assertEquals("queue://orders", component.getDestination(false, "orders").toString());
		assertEquals("topic://orders", component.getDestination(true, "orders").toString());
	}

	/**
	 * Setting java.naming.factory.initial in the component's own properties to another factory
	 * class must make activation throw IllegalStateException.
	 */
	@Test(expected = IllegalStateException.class)
	public void failedActivationIsIllegalState() {
		Properties properties = new Properties();
		properties.setProperty("java.naming.factory.initial", "org.lanrovo.NoSuchFactory");
		Host.activate(properties);
	}
}
