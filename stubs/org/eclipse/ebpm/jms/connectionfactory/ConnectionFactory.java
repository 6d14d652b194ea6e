// Stand-in for the host platform's JMS connection factory API.
package org.eclipse.ebpm.jms.connectionfactory;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.naming.NamingException;

public interface ConnectionFactory {

	Connection createConnection() throws JMSException;

	Connection createConnection(String userName, String password) throws JMSException;

	Destination getDestination(boolean pubSubDomain, String destinationName) throws NamingException;
}
