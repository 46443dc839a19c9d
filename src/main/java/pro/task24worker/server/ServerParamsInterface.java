/*
 * Contract for request parameter objects: toMap returns the key-value pairs sent as POST fields.
 */
package pro.task24worker.server;

import java.util.Map;

public interface ServerParamsInterface {

	Map<String, String> toMap();
	
}
