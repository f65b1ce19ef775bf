/*
 * Retrofit builds a suspend GET of the relative path wallpapers against the client's base URL.
 */
package app.data

import com.zentelin.launcherios.data.response.BackgroundModel
import retrofit2.http.GET

// The wallpaper list that ApiClient serves.
interface ApiService {
    @GET("wallpapers")
    suspend fun getWallpapers(): List<BackgroundModel>
}
