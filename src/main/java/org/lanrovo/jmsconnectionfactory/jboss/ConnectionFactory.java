/*
 * Adapts a JMS connection factory found through JNDI to the ebpm ConnectionFactory interface.
 * activate builds an InitialContext from naming settings in the component properties, with
 * JBoss-style defaults, then looks up the factory. The connection methods and getDestination rely
 * on that state, so activate must run first; deactivate closes the context.
 */
package org.lanrovo.jmsconnectionfactory.jboss;

import java.util.Properties;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.ebpm.util.properties.PropertyConfigurator;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionFactory implements org.eclipse.ebpm.jms.connectionfactory.ConnectionFactory {

	private Logger						logger			= LoggerFactory.getLogger(ConnectionFactory.class);

	/**
	 * Null until activate succeeds, so calling either createConnection method earlier throws
	 * NullPointerException.
	 */
	private javax.jms.ConnectionFactory	cf				= null;
	/**
	 * Stays open after activate because getDestination does further lookups through it.
	 */
	private InitialContext				initialCtx		= null;
	
	@Override
	public Connection createConnection() throws JMSException {
		logger.debug("Creating connection");
		return this.cf.createConnection();
	}

	@Override
	public Connection createConnection(String userName, String password) throws JMSException {
		logger.debug("Creating connection");
		return this.cf.createConnection(userName, password);
	}
	
	protected void activate(ComponentContext componentContext) {
		try {
			PropertyConfigurator propertyConfigurator = new PropertyConfigurator(componentContext.getProperties());
			String providerUrl = propertyConfigurator.getString("java.naming.provider.url", "jnp://localhost:1099");
			String factoryUrlPkgs = propertyConfigurator.getString("java.naming.factory.url.pkgs", "org.jboss.naming");
			String factoryInitial = propertyConfigurator.getString("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
			String jndiCFName = propertyConfigurator.getString("jndiConnectionFactoryName", "/ConnectionFactory");
			
			Properties props = new Properties();
			props.setProperty("java.naming.provider.url", providerUrl);
			props.setProperty("java.naming.factory.url.pkgs", factoryUrlPkgs);
			props.setProperty("java.naming.factory.initial", factoryInitial);
			
			this.initialCtx = new InitialContext(props);
			
			this.cf = (javax.jms.ConnectionFactory) this.initialCtx.lookup(jndiCFName);
		} catch (Exception e) {
			// Any failure in context setup, the lookup or the cast becomes an unchecked exception,
			// so activation fails.
			throw new IllegalStateException("Cannot istantiate ConnectionFactory", e);
		}
	}
	
	protected void deactivate(ComponentContext componentContext) throws NamingException {
		this.initialCtx.close();
	}
	
	@Override
	public Destination getDestination(boolean pubSubDomain, String destinationName) throws NamingException {
		// With pubSubDomain true and "orders", this looks up "/topic/orders"; with false,
		// "/queue/orders".
		return (Destination) this.initialCtx.lookup((pubSubDomain ? "/topic/" : "/queue/") + destinationName);
	}
}
