/*
 * Describes one SVGA load as an immutable SvgaRequest whose values are assembled by its nested
 * Builder. build() fills each setting in order: first an explicit builder value, then a lifecycle
 * or size resolver carried over from an earlier request, then one derived from the target view or
 * context. Dispatcher, precision, hardware and cache policies fall back to the ImageDefaults in
 * use. Only the explicit values are kept in `defined`, so newBuilder() can rebuild a request and
 * derive again anything not set by hand. Changing the target clears the carried-over values, and
 * Listener declares main-thread callbacks for start, cancel, error and success.
 */
package com.welbefen.svgaplayer.request

import android.content.Context
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import options.GlobalLifecycle
import options.ImageDefaults
import options.ImageOverrides
import options.NoData
import com.opensource.svgaplayer.SVGAImageView
import com.welbefen.svgaplayer.fetch.Fetcher
import com.welbefen.svgaplayer.memory.MemoryCache
import com.welbefen.svgaplayer.size.ContextSizeResolver
import com.welbefen.svgaplayer.size.OriginalSize
import com.welbefen.svgaplayer.size.Precision
import com.welbefen.svgaplayer.size.SizeResolver
import com.welbefen.svgaplayer.size.ViewSizeResolver
import com.welbefen.svgaplayer.target.SVGAImageViewTarget
import com.welbefen.svgaplayer.target.Target2
import com.welbefen.svgaplayer.target.ViewTarget
import com.welbefen.svgaplayer.transform.DynamicEntityBuilder
import com.welbefen.svgaplayer.util.LifecycleUtils
import com.welbefen.svgaplayer.util.toHeaders
import com.welbefen.svgaplayer.util.toParameters
import app.decode.Decoder
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Headers

/**
 * Holds both the resolved settings and, in defined, the raw overrides that produced them; the
 * resolved fields are what a load uses, while defined is what a copied builder starts from.
 */
class SvgaRequest(
    val context: Context,
    val data: Any,
    val target: Target2?,
    val listener: Listener?,
    val memoryCacheKey: MemoryCache.Key?,
    val fetcher: Pair<Fetcher<*>, Class<*>>?,
    val decoder: Decoder?,
    dynamicEntityBuilder: DynamicEntityBuilder?,
    val headers: Headers,
    val parameters: Parameters,

    val lifecycle: Lifecycle,
    val sizeResolver: SizeResolver,
    val dispatcher: CoroutineDispatcher,
    val precision: Precision,
    val allowHardware: Boolean,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val defined: ImageOverrides,
    val defaults: ImageDefaults
) {

    /** 始终为 null，构造参数不会被保存。 */
    val dynamicEntityBuilder: DynamicEntityBuilder?
        get() = null

    /**
     * Starts a builder seeded from this request; passing a different context means the stored
     * lifecycle and size resolver are not carried over, so build() derives them again.
     */
    fun newBuilder(context: Context = this.context) = Builder(this, context)

    /**
     * Nullable fields mean "not set" and build() replaces each null with a fallback, so setters
     * may be called in any order before build().
     */
    class Builder {

        private val context: Context
        // Source of the fallback values for dispatcher, precision, hardware and cache policies; it
        // is ImageDefaults.DEFAULT unless copied from a request or replaced by setDefaults().
        private var defaults: ImageDefaults
        // A null here becomes NoData in build().
        private var data: Any?
        private var target: Target2?
        private var listener: Listener?
        private var memoryCacheKey: MemoryCache.Key?

        private var fetcher: Pair<Fetcher<*>, Class<*>>?
        private var decoder: Decoder?

        private var headers: Headers.Builder?
        private var parameters: Parameters.ParametersBuilder?

        private var lifecycle: Lifecycle?
        private var sizeResolver: SizeResolver?
        private var dispatcher: CoroutineDispatcher?
        private var precision: Precision?
        private var allowHardware: Boolean?
        private var memoryCachePolicy: CachePolicy?
        private var diskCachePolicy: CachePolicy?
        private var networkCachePolicy: CachePolicy?

        constructor(context: Context) {
            // A fresh builder has every setting null, so build() takes each one from defaults or
            // resolves it from the target and context.
            this.context = context
            this.defaults = ImageDefaults.DEFAULT
            this.data = null
            this.target = null
            this.listener = null
            this.memoryCacheKey = null
            this.fetcher = null
            this.decoder = null
            this.headers = null
            this.parameters = null

            this.lifecycle = null
            this.sizeResolver = null
            this.dispatcher = null
            this.precision = null
            this.allowHardware = null
            this.memoryCachePolicy = null
            this.diskCachePolicy = null
            this.networkCachePolicy = null
        }

        // Copies a request's content, but lifecycle through networkCachePolicy are read from
        // request.defined, the values that were set explicitly, not the resolved ones.
        constructor(request: SvgaRequest, context: Context) {
            this.context = context
            this.defaults = request.defaults
            this.data = request.data
            this.target = request.target
            this.listener = request.listener
            this.memoryCacheKey = request.memoryCacheKey
            this.fetcher = request.fetcher
            this.decoder = request.decoder
            // A new OkHttp Headers.Builder prefilled with the request's headers, so adding headers
            // here leaves the source request unchanged.
            this.headers = request.headers.newBuilder()
            this.parameters = request.parameters.toBuilder()

            this.lifecycle = request.defined.lifecycle
            this.sizeResolver = request.defined.sizeResolver
            this.dispatcher = request.defined.dispatcher
            this.precision = request.defined.precision
            this.allowHardware = request.defined.allowHardware
            this.memoryCachePolicy = request.defined.memoryCachePolicy
            this.diskCachePolicy = request.defined.diskCachePolicy
            this.networkCachePolicy = request.defined.networkCachePolicy

            // 同一个 context 时沿用请求已解析的 lifecycle 和 sizeResolver
            if (request.context === context) {
                // Kotlin runs the property initializers of defaultLifecycle and
                // defaultSizeResolver before this constructor body, so these assignments are the
                // values that remain.
                defaultLifecycle = request.lifecycle
                defaultSizeResolver = request.sizeResolver
            } else {
                defaultLifecycle = null
                defaultSizeResolver = null
            }
        }

        // Example: with lifecycle unset and a carried-over defaultLifecycle present, that
        // lifecycle is used; after setTarget() it is cleared and resolveLifecycle() runs instead.
        fun build(): SvgaRequest {
            val data = this.data ?: NoData
            // A headers builder that was never created passes null on to toHeaders().
            val headers = headers?.build().toHeaders()
            val parameters = parameters?.build().toParameters()
            val lifecycle = lifecycle
                ?: defaultLifecycle
                ?: resolveLifecycle()
            val sizeResolver = sizeResolver
                ?: defaultSizeResolver
                ?: resolveSizeResolver()
            // Each of these falls back to the ImageDefaults current at build time, so a
            // setDefaults() call made after other setters still applies to any value left unset.
            val dispatcher = dispatcher ?: defaults.dispatcher
            val precision = precision ?: defaults.precision
            val allowHardware = allowHardware ?: defaults.allowHardware
            val memoryCachePolicy = memoryCachePolicy ?: defaults.memoryCachePolicy
            val diskCachePolicy = diskCachePolicy ?: defaults.diskCachePolicy
            val networkCachePolicy = networkCachePolicy ?: defaults.networkCachePolicy
            // Records only the builder's own fields, nulls included; the copying constructor reads
            // these back, so resolved values are never frozen in as overrides.
            val defined = ImageOverrides(
                lifecycle = this.lifecycle,
                sizeResolver = this.sizeResolver,
                dispatcher = this.dispatcher,
                precision = this.precision,
                allowHardware = this.allowHardware,
                memoryCachePolicy = this.memoryCachePolicy,
                diskCachePolicy = this.diskCachePolicy,
                networkCachePolicy = this.networkCachePolicy,
            )
            return SvgaRequest(
                context = context,
                data = data,
                target = target,
                listener = listener,
                memoryCacheKey = memoryCacheKey,
                fetcher = fetcher,
                decoder = decoder,
                dynamicEntityBuilder = null,
                headers = headers,
                parameters = parameters,

                lifecycle = lifecycle,
                sizeResolver = sizeResolver,
                dispatcher = dispatcher,
                precision = precision,
                allowHardware = allowHardware,
                memoryCachePolicy = memoryCachePolicy,
                diskCachePolicy = diskCachePolicy,
                networkCachePolicy = networkCachePolicy,
                defined = defined,
                defaults = defaults
            )
        }

        fun setData(data: Any?): Builder {
            this.data = data
            return this
        }

        /** Same as [setData]. */
        fun data(data: Any?): Builder = setData(data)

        /** Same as [setImageView]. */
        fun target(imageView: SVGAImageView): Builder = setImageView(imageView)

        // Replacing defaults affects only settings left null; explicit values keep precedence.
        fun setDefaults(defaults: ImageDefaults): Builder {
            this.defaults = defaults
            onDefaultsChanged()
            return this
        }

        // Set only by the copying constructor and cleared by setTarget(); build() consults these
        // before deriving a fresh value.
        private var defaultLifecycle: Lifecycle? = null
        private var defaultSizeResolver: SizeResolver? = null

        /** [defaults] 变更后的回调，空实现。 */
        @MainThread
        private fun onDefaultsChanged() {}

        /** 清除已保存的默认 lifecycle 和 sizeResolver。 */
        @MainThread
        private fun clearDefaultValues() {
            defaultLifecycle = null
            defaultSizeResolver = null
        }

        /** 解析目标对应的 [Lifecycle]。 */
        @MainThread
        private fun resolveLifecycle(): Lifecycle {
            // Uses the view's context for a ViewTarget, so the lifecycle found follows the view
            // rather than the builder's context; if LifecycleUtils finds none,
            // GlobalLifecycle.lifecycle is returned.
            val target = target
            val context = if (target is ViewTarget) target.view.context else context
            return LifecycleUtils.findLifecycle(context) ?: GlobalLifecycle.lifecycle
        }

        /** 计算目标的默认 [SizeResolver]。 */
        @MainThread
        private fun resolveSizeResolver(): SizeResolver {
            val target = target
            // An SVGAImageViewTarget whose scale type is CENTER or MATRIX gets the original-size
            // resolver instead of one sized by the view; for example, FIT_CENTER skips this branch
            // and reaches ViewSizeResolver below.
            if (target is SVGAImageViewTarget) {
                val scaleType = target.view.scaleType
                if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX) {
                    return SizeResolver.original(OriginalSize)
                }
            }
            // Any other ViewTarget is measured from its view; a null or non-view target falls back
            // to the builder context.
            return if (target is ViewTarget) ViewSizeResolver(target.view) else ContextSizeResolver(context)
        }

        /**
         * [target] 设置为 [SVGAImageView] 的简写。
         *
         * @see setTarget
         */
        fun setImageView(imageView: SVGAImageView): Builder {
            return setTarget(SVGAImageViewTarget(imageView))
        }

        /** 设置此图像请求的目标。 */
        @MainThread
        fun setTarget(target: Target2?): Builder {
            this.target = target
            // The carried-over lifecycle and size resolver come from the request this builder was
            // copied from, whose target may differ, so they are dropped and build() resolves them
            // from the new target.
            clearDefaultValues()
            return this
        }
    }

    /**
     * Each callback is annotated for the main thread and receives the request it concerns;
     * onSuccess also receives the load metadata and onError the thrown failure.
     */
    interface Listener {

        @MainThread
        fun onStart(request: SvgaRequest)

        @MainThread
        fun onCancel(request: SvgaRequest)

        @MainThread
        fun onError(request: SvgaRequest, throwable: Throwable)

        @MainThread
        fun onSuccess(request: SvgaRequest, metadata: ImageResult.Metadata)
    }

    /**
     * Compares every property, including listener and target, so two requests that differ only in
     * their listener instance are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SvgaRequest) return false
        return context == other.context &&
                data == other.data &&
                target == other.target &&
                listener == other.listener &&
                memoryCacheKey == other.memoryCacheKey &&
                fetcher == other.fetcher &&
                decoder == other.decoder &&
                dynamicEntityBuilder == other.dynamicEntityBuilder &&

                headers == other.headers &&
                parameters == other.parameters &&

                lifecycle == other.lifecycle &&
                sizeResolver == other.sizeResolver &&
                dispatcher == other.dispatcher &&
                precision == other.precision &&
                allowHardware == other.allowHardware &&
                memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy &&
                networkCachePolicy == other.networkCachePolicy &&

                defined == other.defined &&
                defaults == other.defaults
    }

    override fun hashCode(): Int {
        // Folds in the same fields that equals compares, multiplying by 31 at each step; each null
        // nullable field contributes 0, so equal requests keep equal hash codes.
        var result = context.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (listener?.hashCode() ?: 0)
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (fetcher?.hashCode() ?: 0)
        result = 31 * result + (decoder?.hashCode() ?: 0)
        result = 31 * result + (dynamicEntityBuilder?.hashCode() ?: 0)
        result = 31 * result + headers.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + lifecycle.hashCode()
        result = 31 * result + sizeResolver.hashCode()
        result = 31 * result + dispatcher.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        result = 31 * result + defined.hashCode()
        result = 31 * result + defaults.hashCode()
        return result
    }

    /**
     * Lists every property except dynamicEntityBuilder.
     */
    override fun toString(): String {
        return "SVGARequest(" +
                "context=$context, " +
                "data=$data, " +
                "target=$target, " +
                "listener=$listener, " +
                "memoryCacheKey=$memoryCacheKey, " +
                "fetcher=$fetcher, " +
                "decoder=$decoder, " +
                "headers=$headers, " +
                "parameters=$parameters, " +
                "lifecycle=$lifecycle, " +
                "sizeResolver=$sizeResolver, " +
                "dispatcher=$dispatcher, " +
                "precision=$precision, " +
                "allowHardware=$allowHardware, " +
                "memoryCachePolicy=$memoryCachePolicy, " +
                "diskCachePolicy=$diskCachePolicy, " +
                "networkCachePolicy=$networkCachePolicy, " +
                "defined=$defined, " +
                "defaults=$defaults)"
    }
}
