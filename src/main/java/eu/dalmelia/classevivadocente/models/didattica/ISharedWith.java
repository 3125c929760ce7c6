/*
 * A DidatticaAction that can describe itself as a SharedWith.Share value.
 */
package eu.dalmelia.classevivadocente.models.didattica;

public interface ISharedWith extends DidatticaAction {
    SharedWith.Share toShare();
}
