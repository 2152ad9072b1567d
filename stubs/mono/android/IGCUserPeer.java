// Stand-in for the .NET for Android runtime's IGCUserPeer: the runtime adds and clears the Java
// references that a peer holds for its managed object.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
