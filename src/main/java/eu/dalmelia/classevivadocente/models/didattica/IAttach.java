/*
 * A DidatticaAction that can turn itself into an AttachedTo.Attach value.
 */
package eu.dalmelia.classevivadocente.models.didattica;

public interface IAttach extends DidatticaAction{
    AttachedTo.Attach toAttach();
}
