/*
 * Empty interface that SingletonComponent implements, so BaseApplication can cast its generated
 * component.
 */
package com.zentelin.launcherios.injection;

public interface AppComponent {
}
