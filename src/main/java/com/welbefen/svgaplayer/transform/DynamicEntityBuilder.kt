package com.welbefen.svgaplayer.transform

/**
 * What a request would build the texts and images over its movie's layers with. A built request
 * never keeps one (SvgaRequest.dynamicEntityBuilder is always null), so it has no members to call.
 */
interface DynamicEntityBuilder
