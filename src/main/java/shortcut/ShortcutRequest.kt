/*
 * Collects one annotation's arguments through visitor callbacks into a map keyed by argument name.
 * On complete, it adds the finished annotation to the caller's list unless the loader ignores its
 * class. The same untyped fields also back buildShortcut, which reads them as Context, id, labels,
 * icon, intents and extras. The visitor path needs the five-argument constructor, and
 * buildShortcut needs the fields holding those shortcut types, or its casts fail.
 */
package shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.os.Build.VERSION.SDK_INT
import android.os.PersistableBundle
import android.text.TextUtils

import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.n1_2

import annotations.LoadedAnnotation
import api29.ShortcutExtrasSetter
import api33.ShortcutPersonSetter
import constants.AnnotationValueFactory
import constants.ClassLiteral
import constants.ClassLiteralValue
import constants.EnumValue
import constants.KClassValue
import descriptors.AnnotationClass
import descriptors.AnnotationSource
import known.KnownClassIds
import loading.ConnectorSource
import modules.ModuleDescriptor
import names.ClassId
import names.Name
import service.EventDispatcher
import visitors.AnnotationVisitor
import visitors.ArrayVisitor

import java.util.ArrayList
import java.util.HashMap

class ShortcutRequest : AnnotationVisitor {
    /**
     * In visitor use this holds the loader that complete reads, and buildShortcut reads it as the
     * Intent array.
     */
    @JvmField var context: Any? = null
    @JvmField var owner: Any? = null
    @JvmField var icon: Any? = null
    @JvmField var longLabel: Any? = null
    @JvmField var extras: Any? = null
    @JvmField var shortLabel: Any? = null
    /**
     * Argument map filled by the visit methods and handed whole to LoadedAnnotation. buildShortcut
     * reads it as the shortcut id.
     */
    @JvmField var arguments: Any? = null

    constructor(
        loader: ConnectorSource,
        shortcutClassName: AnnotationClass,
        annotationClassId: ClassId,
        result: MutableList<Any?>,
        shortcutRetention: AnnotationSource
    ) {
        context = loader
        shortLabel = shortcutClassName
        longLabel = annotationClassId
        icon = result
        extras = shortcutRetention

        // The loader is kept twice: the visit methods use owner for conversion and loading, and
        // complete uses context.
        owner = loader
        arguments = HashMap<Any?, Any?>()
    }

    constructor()

    /**
     * Plain values are converted against the loader's module, and a later value with the same name
     * overwrites the earlier one. When the factory gives null, the entry becomes the result of the
     * l.q call with a message naming the argument.
     */
    override fun visitValue(name: Name, value: Any?) {
        (arguments as HashMap<Any?, Any?>)[name] =
            AnnotationValueFactory.create(value, (owner as ConnectorSource).module as ModuleDescriptor)
                ?: kotlin.jvm.internal.l.q("Unsupported annotation argument: $name")
    }

    override fun visitArray(name: Name): ArrayVisitor = EventDispatcher(
        owner as ConnectorSource,
        name,
        this@ShortcutRequest
    )

    override fun visitClassLiteral(name: Name, value: ClassLiteral) {
        (arguments as HashMap<Any?, Any?>)[name] = KClassValue(ClassLiteralValue(value))
    }

    override fun visitEnum(
        name: Name,
        enumClassId: ClassId,
        entryName: Name
    ) {
        (arguments as HashMap<Any?, Any?>)[name] = EnumValue(
            enumClassId,
            entryName
        )
    }

    /**
     * A nested annotation gets its own fresh list and is loaded with source NONE. The returned
     * n1_2 carries the loader's result, this request, the argument name and that list.
     */
    override fun visitAnnotation(
        name: ClassId,
        source: Name
    ): AnnotationVisitor {
        val value = ArrayList<Any?>()
        val result = (owner as ConnectorSource).loadAnnotation(
            name,
            AnnotationSource.NONE,
            value
        )

        val visitor = n1_2()
        visitor.c = result
        visitor.d = this
        visitor.e = source
        visitor.f = value
        visitor.b = result
        return visitor
    }

    fun buildShortcut(): ShortcutInfo {
        val builder = ShortcutInfo.Builder(owner as Context, arguments as String)
            .setShortLabel(shortLabel as String)
            .setIntents(context as Array<Intent>)

        val iconCompat = icon as IconCompat?
        if (iconCompat != null) {
            builder.setIcon(iconCompat.toIcon(owner as Context))
        }

        if (!TextUtils.isEmpty(longLabel as String?)) {
            builder.setLongLabel(longLabel as String)
        }
        if (!TextUtils.isEmpty(null)) {
            builder.setDisabledMessage(null)
        }

        // Rank is fixed at 0 for every shortcut built here.
        builder.setRank(0)

        val bundle = extras as PersistableBundle?
        if (bundle != null) {
            builder.setExtras(bundle)
        }
        // From API 29 the builder goes to ShortcutExtrasSetter. Below that, an extras bundle is
        // created if absent, marked extraLongLived false and set on the builder again.
        if (SDK_INT >= 29) {
            ShortcutExtrasSetter.apply(builder)
        } else {
            if (extras as PersistableBundle? == null) {
                extras = PersistableBundle()
            }
            (extras as PersistableBundle).putBoolean("extraLongLived", false)
            builder.setExtras((extras as PersistableBundle?)!!)
        }

        // On API 33 and up the builder also passes through ShortcutPersonSetter.
        if (SDK_INT >= 33) {
            ShortcutPersonSetter.apply(builder)
        }
        return builder.build()
    }

    override fun complete() {
        val loader = context as ConnectorSource
        val owner = longLabel as ClassId
        val name = arguments as HashMap<Any?, Any?>

        // For the container annotation, the class named by its "value" class literal is checked as well
        val targetIgnored = if (owner == KnownClassIds.CONTAINER) {
            ((name[Name.of("value")] as? KClassValue)?.value as? ClassLiteralValue)
                ?.let {
                    loader.isIgnored(
                        it.literal.classId
                    )
                } ?: false
        } else false
        // targetIgnored is false for a container without a class-literal value and for every other
        // annotation class. In those cases only the annotation's own class decides whether it is
        // added.
        if (!targetIgnored && !loader.isIgnored(owner)) {
            (icon as MutableList<Any?>).add(
                LoadedAnnotation(
                    (shortLabel as AnnotationClass).type(),
                    name,
                    extras as AnnotationSource
                )
            )
        }
    }
}
