/*
 * A marker interface with no methods, typed as the model for the nearby page.
 */
package models;

public interface NearbyPageModel {
}
