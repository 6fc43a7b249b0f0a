#!/usr/bin/env bash
# Android part of the Maven build; run by exec-maven-plugin in generate-sources.
#   android-res.sh <basedir> <class path holding com.android.tools.build:manifest-merger>
# In : target/android/deps.txt (dependency:list: g:a:type:v:scope:/abs/file; the AARs in order, dependents first)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
#      tools/left-out.txt (source files not built yet, relative to src/main/java, "# why" after each)
#      stubs/<name>/ (stand-ins for outside code, compiled with the app; not stubs/backend)
# Out: target/java-src (src/main/java minus the left-out files, plus the stubs: what the compilers read)
#      AAR classes.jar (+ libs/*.jar) unpacked into target/classes (test-scope AARs: target/test-classes)
#      target/android/resources.ap_ (aapt), target/generated-sources/r (R.java: app + every library package)
#      target/test-classes/com/android/tools/test_config.properties (Robolectric binary resources)
set -euo pipefail
# the class path also holds the project's jars: the merger needs the -jre Guava, not the app's -android one
cd "$1"; MERGER_CP=$(tr : "\n" <<< "$2" | grep -v "/guava-[^/]*-android\.jar$" | paste -sd:); ANDROID_ALL=$(sed -n 's/.*:android-all:jar:.*:provided:\(.*\)/\1/p' target/android/deps.txt)
B=$PWD/target; export A=$B/android; FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# target/classes is rebuilt from scratch every build: kapt must see the AAR classes there, but not stale app classes
rm -rf "$A/aar" "$A/fwx" "$A/r-aapt" "$B/generated-sources/r" "$B/classes" "$B/test-classes"
mkdir -p "$A/aar" "$A/assets" "$A/fwx/res/values" "$A/r-aapt" "$B/generated-sources/r" "$B/classes" "$B/test-classes/com/android/tools"
# 0. the sources that are built: src/main/java minus tools/left-out.txt
rm -rf "$B/java-src"; mkdir -p "$B/java-src"; sed 's/#.*//; s/[[:space:]]*$//; /^$/d' tools/left-out.txt > "$A/left-out.txt"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | grep -vxF -f "$A/left-out.txt" \
  | xargs -d '\n' cp --parents -t "$B/java-src")
# stand-ins for outside code that no registry serves (stubs/<name>/<package path>/*): compiled with the app;
# stubs/backend is the shop backend's stand-in, a server of its own, not app code
for d in stubs/*/; do [ -d "$d" ] && [ "$d" != stubs/backend/ ] && (cd "$d" && find . -type f \( -name '*.kt' -o -name '*.java' \) \
  | xargs -r -d '\n' cp --parents -t "$B/java-src"); done
unz() { unzip -qo "$@" 2>/dev/null || [ $? -eq 11 ]; }   # 11 = an -x pattern matched nothing
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg src/main/AndroidManifest.xml)

# 1. AARs: classes onto the class path; res dirs + packages for aapt (first -S wins, so: app, then dependents first)
S=(-S src/main/res); RLIBS=(); LIBMAN=()
while IFS=: read -r g a t v scope file; do
  g=${g// /}; d=$A/aar/$g.$a
  unzip -qo "$file" -d "$d"
  dest=$B/classes; [ "$scope" = test ] && dest=$B/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class'; done
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && LIBMAN+=("$d/AndroidManifest.xml")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$A/assets/"
  [ -s "$d/R.txt" ] && RLIBS+=("$(pkg "$d/AndroidManifest.xml")=$d/R.txt")
done < <(grep -E '^ +[^ ]+:aar:' "$A/deps.txt")

# 2. aapt1 (Android 10) cannot read some aapt2-era library XML: rewrite the unpacked copies
#    (macros are read once before xargs splits the files over several perl runs that strip them)
cat "$A"/aar/*/res/values/values.xml | perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' > "$A/macros.txt"
find "$A/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
  BEGIN { local $/ = "\n"; open my $f, "<", $ENV{A}."/macros.txt"; while (<$f>) { chomp; my ($k, $v) = split /\t/, $_, 2; $M{$k} = $v } }   # <macro>: inline it
  s{<macro name="[^"]+">[^<]*</macro>\s*}{}g;
  1 while s{\@macro/([\w.]+)}{$M{$1} // die "unknown macro $1"}ge;
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                             # <id name=""/> shorthand
  s{<attr( format="[^"]*")? name="(android:\w+)"( format="[^"]*")?\s*/>}{<attr name="$2"/>}g;  # format on android: attrs
  s{"\@id/}{"\@+id/}g if $ARGV !~ m{/res/values};                                        # forward @id refs in layouts
  s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;  # % dimens
'

# 3. Framework symbols newer than API 29 (android:lStar, @android:color/system_*, ...): a tiny extra "android"
#    package (aapt -x => package id 0x01) holding them under their real ids, read from android-all's android.R
aapt dump resources "$FW" | perl -ne 'BEGIN { open K, ">", "$ENV{A}/fw-known.txt"; open C, ">", "$ENV{A}/fw-count.txt" }
  $n{$1 + 1} = $2 if /^ +type (\d+) configCount=\d+ entryCount=(\d+)/;
  if (/^ +spec resource 0x0*1([0-9a-f]{2})[0-9a-f]{4} android:(\w+)\/([^:]+):/) { print K "$2/$3\n"; print C "$2 $n{hex $1}\n" unless $seen{$2}++ }'

find "$A/aar" src/main/res -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -ne '
  while (m{\bandroid:(\w+)\s*=|name="android:(\w+)"}g) { print "attr/", $1 // $2, "\n" }
  while (m{[@?]android:(\w+)/([\w.]+)}g) { print "$1/$2\n" }  while (m{\?android:(\w+)\b(?!/)}g) { print "attr/$1\n" }' \
  | sort -u | grep -vxF -f "$A/fw-known.txt" > "$A/fw-missing.txt" || true
if [ -s "$A/fw-missing.txt" ]; then
  javap -constants -cp "$ANDROID_ALL" $(cut -d/ -f1 "$A/fw-missing.txt" | sort -u | sed 's/^/android.R$/') | perl -e '
    while (<STDIN>) { $t = $1 if /class android\.R\$(\w+)/; $id{"$t/$1"} = $2 if /static final int (\w+) = (-?\d+);/ }
    open C, "<", "$ENV{A}/fw-count.txt"; while (<C>) { my ($t, $c) = split; $count{$t} = $c }
    open M, "<", "$ENV{A}/fw-missing.txt"; open P, ">", "$ENV{A}/fwx/res/values/public.xml"; open V, ">", "$ENV{A}/fwx/res/values/values.xml";
    print P "<resources>\n"; print V "<resources>\n";
    my %def = (attr => q{<attr name="%s" format="reference|color|boolean|integer|float|dimension|fraction|string"/>},
      color => q{<color name="%s">#0000</color>}, dimen => q{<dimen name="%s">0dp</dimen>}, string => q{<string name="%s"/>},
      style => q{<style name="%s"/>}, integer => q{<integer name="%s">0</integer>}, bool => q{<bool name="%s">false</bool>},
      drawable => q{<drawable name="%s">#0000</drawable>}, id => q{<item type="id" name="%s"/>});
    while (<M>) { chomp; my ($t, $n) = split m{/}; (my $f = $n) =~ tr/./_/; next unless defined $id{"$t/$f"} && $def{$t};
      printf P "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $t, $n, $id{"$t/$f"}; printf V "  $def{$t}\n", $n;
      $type{$t} = $id{"$t/$f"} & 0xffff0000; $max{$t} = ($id{"$t/$f"} & 0xffff) + 1 if ($id{"$t/$f"} & 0xffff) >= $max{$t} }
    for (sort keys %type) {   # pad each type past the API 29 entry count: aapt sizes a type by the first -I package
      printf P "  <public type=\"%s\" name=\"zz_fwx_pad\" id=\"0x%08x\"/>\n", $_, $type{$_} + ($count{$_} > $max{$_} ? $count{$_} : $max{$_}); printf V "  $def{$_}\n", "zz_fwx_pad" }
    print P "</resources>\n"; print V "</resources>\n"'
  echo '<manifest package="android"/>' > "$A/fwx/AndroidManifest.xml"
  aapt package -f -x -M "$A/fwx/AndroidManifest.xml" -S "$A/fwx/res" -F "$A/fwx.apk"
  FWX=(-I "$A/fwx.apk")   # must come before framework-res.apk
else FWX=(); fi

# 4. merged manifest (AGP's merger: app + library manifests, ${applicationId}), then aapt: resources.ap_ + R.txt
[ -d src/main/assets ] && cp -r src/main/assets/. "$A/assets/"
java -cp "$MERGER_CP" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml --log WARNING \
  --libs "$(IFS=:; echo "${LIBMAN[*]}")" --placeholder applicationId="$APP_PKG" --remove-tools-declarations \
  --out "$A/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-crunch -M "$A/AndroidManifest.xml" "${S[@]}" -A "$A/assets" \
  "${FWX[@]}" -I "$FW" -J "$A/r-aapt" --output-text-symbols "$A" -F "$A/resources.ap_" 2> >(grep -v '^ResourceType W' >&2)

# 5. R classes (final ids): the app's from R.txt; each library package gets the symbols of its own R.txt with
#    the app's ids (what the Android Gradle plugin does); packages listed in src/main/r-packages.txt (former
#    app modules) get all app symbols. (aapt --extra-packages would put every symbol, with javadoc, in all
#    ~60 packages: 150 MB of R.java.)
perl -e 'my $out = shift; my %sym; open my $f, "<", "$ENV{A}/R.txt"; while (<$f>) { $sym{"$2 $3"} = [$1, $4] if /^(\S+) (\w+) (\w+) (.*)$/ }
  my %want; for (@ARGV) { my ($p, $txt) = split /=/; open my $g, "<", $txt; while (<$g>) { $want{$p}{"$1 $2"} = 1 if /^\S+ (\w+) (\w+) / } }
  for my $p (sort keys %want) { my %by; for (keys %{$want{$p}}) { my ($t, $n) = split; push @{$by{$t}}, $n if $sym{$_} }
    my $dir = "$out/" . ($p =~ s{\.}{/}gr); system("mkdir", "-p", $dir); open my $j, ">", "$dir/R.java";
    print $j "package $p;\n\npublic final class R {\n";
    for my $t (sort keys %by) { print $j "  public static final class $t {\n";
      for (sort @{$by{$t}}) { my ($jt, $v) = @{$sym{"$t $_"}}; print $j "    public static final $jt $_ = ", ($jt eq "int[]" ? "{ " . join(", ", $v =~ /(0x[0-9a-f]+)/g) . " }" : $v), ";\n" }
      print $j "  }\n" }
    print $j "}\n" }' "$B/generated-sources/r" "$APP_PKG=$A/R.txt" "${RLIBS[@]}" \
    $([ -f src/main/r-packages.txt ] && grep -v '^#' src/main/r-packages.txt | sed "s|\$|=$A/R.txt|")

# 6. Robolectric: binary resources mode (same keys the Android Gradle plugin writes)
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_custom_package=$APP_PKG
android_resource_apk=$A/resources.ap_
android_merged_manifest=$A/AndroidManifest.xml
android_merged_assets=$A/assets
EOF
