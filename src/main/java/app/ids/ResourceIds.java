/*
 * Exposes two integer constants that are assigned once in a static initializer.
 */
package app.ids;

public final class ResourceIds {


	public static final int firstResourceId;
	public static final int secondResourceId;

	static{
		int first=2131296583;
		firstResourceId=first;
		
		int second=2131296584;

		secondResourceId=second;
	}
}
