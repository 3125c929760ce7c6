/*
 * Supplies the model class that a generic helper operates on.
 */
package table;

interface ModelProvider<T> {

    Class<T> getModelClass();
}
