// Stand-in for the host runtime and its JBoss server.
package org.lanrovo.jmsconnectionfactory.jboss;

import java.lang.reflect.Proxy;
import java.util.Properties;

import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.jnp.server.Main;
import org.jnp.server.NamingBeanImpl;
import org.osgi.service.component.ComponentContext;

public class Host {

	public static void startJBoss(String... destinationNames) throws Exception {
		System.setProperty("java.rmi.server.hostname", "localhost");
		System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		NamingBeanImpl naming = new NamingBeanImpl();
		naming.start();
		Main server = new Main();
		server.setNamingInfo(naming);
		server.start();
		InitialContext ctx = new InitialContext();
		ctx.bind("ConnectionFactory", new ActiveMQConnectionFactory("vm://localhost?broker.persistent=false"));
		ctx.createSubcontext("queue");
		ctx.createSubcontext("topic");
		for (String name : destinationNames) {
			ctx.bind("queue/" + name, new ActiveMQQueue(name));
			ctx.bind("topic/" + name, new ActiveMQTopic(name));
		}
	}

	public static ConnectionFactory activate(Properties properties) {
		ConnectionFactory component = new ConnectionFactory();
		// This proxy answers every ComponentContext method with the given Properties, unlike a
		// real OSGi ComponentContext, where only getProperties returns the component's properties
		// and other methods return other objects.
		component.activate((ComponentContext) Proxy.newProxyInstance(Host.class.getClassLoader(),
				new Class<?>[] { ComponentContext.class }, (proxy, method, args) -> properties));
		return component;
	}

	public static void main(String[] args) throws Exception {
		startJBoss(args);
		ConnectionFactory component = activate(new Properties());
		System.out.println(component.createConnection());
		System.out.println(component.getDestination(false, args[0]));
		System.exit(0);
	}
}
