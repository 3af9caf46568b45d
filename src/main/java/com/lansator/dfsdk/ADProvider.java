/*
 * An empty FileProvider subclass that adds no behavior of its own.
 */
package com.lansator.dfsdk;

import androidx.core.content.FileProvider;

public class ADProvider extends FileProvider {
}
