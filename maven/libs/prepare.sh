#!/usr/bin/env bash
# Unpacks the AARs and compiles the resources with Debian's aapt v1 (see shared/NOTES.md): every AAR's classes
# go into target/classes, the R classes into target/generated-sources/r, resources and assets into
# target/resources.ap_. Args: aar path (colon separated), target dir, project root, framework-res.apk.
set -euo pipefail
aars=$1; target=$2; root=$3; framework=$4
app=com.norritec.newlearntaiyupro
classes=$target/classes; work=$target/aar; gen=$target/generated-sources/r
rm -rf "$classes" "$work" "$gen"; mkdir -p "$classes" "$work/ids/values" "$gen"
res=(); dirs=(); i=0
IFS=: read -ra list <<< "$aars"
for aar in "${list[@]}"; do
  i=$((i + 1)); dir=$work/$(printf %03d $i)-$(basename "$aar" .aar); dirs+=("$dir")
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
rm -f "$classes"/META-INF/MANIFEST.MF "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA
# The app's resources: aapt v1 has no navigation type, so graphs are compiled as xml resources.
cp -r "$root/src/main/res" "$work/app-res"
if [ -d "$work/app-res/navigation" ]; then
  mkdir -p "$work/app-res/xml"; mv "$work/app-res/navigation/"*.xml "$work/app-res/xml/"; rmdir "$work/app-res/navigation"
  grep -rl '@navigation/' "$work/app-res" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
# aapt2-era syntax that aapt v1 rejects, rewritten in the unpacked copies.
find "$work" -path '*/res/values*' -name '*.xml' | xargs -r perl -0pi -e '
  s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
  s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
  s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g;
  s#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr $1#g'
# Every @+id is declared up front, so that forward references @id/x resolve.
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$work" --include='*.xml' | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$work/ids/values/ids.xml"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$work/app-res" "${res[@]}" -S "$work/ids" "${assets[@]}" -J "$gen" -F "$target/resources.ap_" \
  --output-text-symbols "$work"
# Library R classes extend the app's, whose nested classes are made open for that.
appr=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$appr"
nav=$(sed -n '/public static class xml /,/}/p' "$appr" | grep -oE 'int mobile_navigation=0x[0-9a-f]+' | cut -d= -f2 || true)
[ -n "$nav" ] && sed -i "0,/^}/s//    public static class navigation { public static final int mobile_navigation=$nav; }\n}/" "$appr"
declare -A done=(["$app"]=1 [com.dordevio.android.base.util]=1)
for dir in "${dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ -z "${done[$pkg]:-}" ] || continue
  done[$pkg]=1; mkdir -p "$gen/${pkg//.//}"
  { echo "package $pkg;"; echo 'public final class R {'
    awk '{print $2}' "$dir/R.txt" | sort -u | while read -r type; do
      grep -q "public static class $type " "$appr" && echo "    public static class $type extends $app.R.$type {}"
    done
    echo '}'; } > "$gen/${pkg//.//}/R.java"
done
