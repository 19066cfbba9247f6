#!/bin/bash
# Compiles the main Kotlin sources with the Kotlin compiler in its own JVM, as its command line does.
# kotlin-maven-plugin runs the compiler inside Maven, where the Compose compiler plugin fails with
# a ClassCastException (the Parcelize plugin brings the embeddable compiler, whose classes then shadow
# the compiler's). Here the compiler comes first; the embeddable one, last, serves only the shaded
# names that the Parcelize plugin uses.
# Args: <target dir> <module name>
set -e
target=$1; module=$2
jars=$target/kotlinc
cp_compiler=$(ls $jars/kotlin-compiler-[0-9]*.jar $jars/kotlin-stdlib-[0-9]*.jar $jars/kotlin-script-runtime-*.jar \
  $jars/kotlin-reflect-*.jar $jars/trove4j-*.jar $jars/kotlinx-coroutines-core-jvm-*.jar $jars/annotations-*.jar $jars/kotlin-compiler-embeddable-*.jar | paste -sd:)
args=$target/kotlinc.args
{
  echo "-d"; echo "$target/classes"
  echo "-module-name"; echo "$module"
  echo "-jvm-target"; echo "17"
  echo "-no-stdlib"; echo "-no-reflect"
  echo "-classpath"; echo "$target/classes:$(cat $target/compile-classpath.txt)"
  for p in kotlin-serialization-compiler-plugin kotlin-parcelize-compiler kotlin-compose-compiler-plugin; do
    echo "-Xplugin=$(ls $jars/$p-*.jar)"
  done
  echo "-Xdisable-default-scripting-plugin"; echo "-Xskip-prerelease-check"; echo "-nowarn"
  echo "$target/src/main"; echo "$target/generated-sources/r"
} > $args
exec java -Xmx${KOTLINC_HEAP:-4g} -Xss4m -cp "$cp_compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @$args
